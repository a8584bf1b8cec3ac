namespace java com.ralvalor.service.pushmanager.stub

include "datatype.thrift"

service PushManagerStub {
  datatype.ResInt checkOnlineStatus(1: i64 logId, 2: string caller, 3: string user, 4: string ext),
  datatype.ResListStr sendMsg(1: i64 logId, 2: string caller, 3: string msg, 4: list<string> dstUsers, 5: i32 sendMode, 6: string ext),
  datatype.ResLong sendAMsg(1: i64 logId, 2: string caller, 3: string msg, 4: string dstUser, 5: i32 sendMode, 6: string ext),
  datatype.ResInt delMsg(1: i64 logId, 2: string caller, 3: string user, 4: string startId, 5: i32 quantity, 6: string ext),
  datatype.ResMapStrStr checkBatchOnlineStatus(1: i64 logId, 2: string caller, 3: list<string> dstUsers, 4: string ext)
}
