namespace java com.ralvalor.idgen.thrift.stub

include "datatype.thrift"

service IdGenService {
  datatype.ResLong getId(1: i64 logId, 2: string caller, 3: string key, 4: string ext)
}
