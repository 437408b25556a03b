-- Stand-in for the /x server: the /x database as this program reaches it, on this machine.
-- Accounts are made by the /x website; here an INSERT does it (see README).
CREATE DATABASE IF NOT EXISTS x;
CREATE USER IF NOT EXISTS 'x'@'localhost' IDENTIFIED BY 'x';
GRANT ALL PRIVILEGES ON x.* TO 'x'@'localhost';
CREATE TABLE IF NOT EXISTS x.xMainData (
	User VARCHAR(100) PRIMARY KEY,
	Password VARCHAR(100),
	grades MEDIUMTEXT
);
