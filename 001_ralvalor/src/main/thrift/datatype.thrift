namespace java com.ralvalor.thrift.datatype

include "thrift_res.thrift"

struct ResInt {
  1: thrift_res.ThriftRes res,
  2: i32 value
}

struct ResLong {
  1: thrift_res.ThriftRes res,
  2: i64 value
}

struct ResListStr {
  1: thrift_res.ThriftRes res,
  2: list<string> value
}

struct ResMapStrStr {
  1: thrift_res.ThriftRes res,
  2: map<string, string> value
}
