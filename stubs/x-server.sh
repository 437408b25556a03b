#!/usr/bin/env bash
# Stand-in for the /x server: installs MariaDB when it is missing, starts it on localhost when it
# isn't running, and loads the /x database from x-server.sql. Running it again does no harm.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	service mariadb start
fi
mariadb < x-server.sql
