// ThriftRes is committed as Java (com.ralvalor.thrift.datatype.ThriftRes); this file is only included, never generated.
namespace java com.ralvalor.thrift.datatype

enum ThriftRes {
  SUCCESS = 0,
  SUC_PARTIAL = 1,
  SERVER_UNWORKING = 2,
  NO_CONTENT = 3,
  PARAMETER_ERROR = 4,
  EXCEPTION = 5,
  INDEX_ERROR = 6,
  UNKNOWN_ERROR = 7,
  INNER_ERROR = 8,
  DEV_CHANGE = 9
}
