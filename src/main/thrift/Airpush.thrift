namespace java com.brariria.msg.airpush

struct AirpushInfo {
  1: i64 pushid,
  2: string appkey,
  3: string channelId,
  4: string pushInfo,
  5: i32 priority,
  6: i64 delay,
  7: i64 expire,
  8: bool force,
  9: bool instance,
  // the server's clock when sent
  10: i64 time
}
