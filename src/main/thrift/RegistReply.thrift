namespace java com.brariria.msg.protocol.packets.sdk2

struct RegistReplyPacket {
  1: i32 state,
  2: string agentHost,
  3: i32 agentPort
}
