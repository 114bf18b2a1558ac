namespace java com.brariria.msg.protocol.packets

// Command word (head order) to content class, relative to com.brariria.msg.protocol.packets.
const map<byte, string> ORDER_PACKET_DICT = {
  0: "TCPKeepAlivePacket",
  7: "MessageSetPacket",
  9: "MessagePacket",
  12: "AuthConnPacket",
  13: "AuthConnReplyPacket",
  14: "sdk2.RegistPacket",
  15: "sdk2.RegistReplyPacket",
  16: "CustomEncryptPacket",
  17: "OnlineCheckPacket",
  18: "OnlineCheckReplyPacket"
}

struct PacketHead {
  1: byte version,
  2: byte order,
  3: i32 seq
}

struct TCPKeepAlivePacket {
}

struct MessagePacket {
  1: byte messageType,
  2: binary data,
  3: byte encryptCompressionEncode
}

struct MessageSetPacket {
  1: list<MessagePacket> messages
}

struct AuthConnPacket {
  1: binary uid,
  2: string appkey,
  3: string channelId,
  4: i32 sdkVersion
}

struct AuthConnReplyPacket {
  1: i32 state,
  2: map<string, string> extMap
}

struct CustomEncryptPacket {
  1: binary uid,
  2: byte encryptType,
  3: byte order,
  4: binary encryptData
}

struct AppInfo {
  1: map<string, string> sdkMap,
  2: map<string, string> userMap
}
