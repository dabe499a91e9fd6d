-- Stand-in for the host database's catalog: the tables and columns that SQLJTypeDesc's queries
-- name, plus the table where the loader stand-in keeps the helper sources that it loads.
CREATE TABLE IF NOT EXISTS user$ (user# NUMBER, name VARCHAR2(128));
CREATE TABLE IF NOT EXISTS obj$ (obj# NUMBER, owner# NUMBER, name VARCHAR2(128),
  namespace NUMBER, type# NUMBER, oid$ RAW(16));
CREATE TABLE IF NOT EXISTS type$ (toid RAW(16), tvoid RAW(16), typecode NUMBER,
  attributes NUMBER, methods NUMBER, supertypes NUMBER, subtypes NUMBER, externtype NUMBER,
  externname VARCHAR2(4000), properties NUMBER, supertoid RAW(16),
  helperclassname VARCHAR2(4000));
CREATE TABLE IF NOT EXISTS attribute$ (toid RAW(16), attr_toid RAW(16), name VARCHAR2(128),
  properties NUMBER, length NUMBER, precision# NUMBER, scale NUMBER, externname VARCHAR2(4000));
CREATE TABLE IF NOT EXISTS method$ (toid RAW(16), method# NUMBER, properties NUMBER,
  results NUMBER, parameters# NUMBER, externVarName VARCHAR2(4000));
CREATE TABLE IF NOT EXISTS procedurejava$ (obj# NUMBER, procedure# NUMBER,
  classname VARCHAR2(4000), methodname VARCHAR2(4000), usersignature VARCHAR2(4000),
  usersiglen NUMBER, signature VARCHAR2(4000));
CREATE TABLE IF NOT EXISTS procedureinfo$ (obj# NUMBER, procedure# NUMBER,
  procedurename VARCHAR2(128), properties NUMBER);
CREATE TABLE IF NOT EXISTS javasource$ (owner VARCHAR2(128), name VARCHAR2(4000), source CLOB);
