#!/usr/bin/env bash
# Build and test: installs MariaDB when it is missing, starts it on localhost, creates the
# database and user of src/main/resources/jdbc.properties, loads schema.sql, runs the tests.
# Extra arguments go to Maven (e.g. ./build-and-test.sh -Dtest=HostDaoTest).
set -euo pipefail
cd "$(dirname "$0")"

prop() { grep "^$1=" src/main/resources/jdbc.properties | cut -d= -f2-; }
DB=$(prop jdbc.url | sed 's|.*/||; s|?.*||')
USER=$(prop jdbc.username)
PASS=$(prop jdbc.password)

if ! command -v mariadbd >/dev/null && ! [ -x /usr/sbin/mariadbd ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q mariadb-server
fi

if ! mariadb-admin ping --silent 2>/dev/null; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
    (mariadbd-safe --bind-address=127.0.0.1 >/dev/null 2>&1 &)
    for _ in $(seq 60); do mariadb-admin ping --silent 2>/dev/null && break; sleep 1; done
fi

mariadb -uroot <<SQL
DROP DATABASE IF EXISTS \`$DB\`;
CREATE DATABASE \`$DB\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$USER'@'localhost' IDENTIFIED BY '$PASS';
CREATE USER IF NOT EXISTS '$USER'@'127.0.0.1' IDENTIFIED BY '$PASS';
GRANT ALL ON \`$DB\`.* TO '$USER'@'localhost';
GRANT ALL ON \`$DB\`.* TO '$USER'@'127.0.0.1';
SQL
mariadb -uroot "$DB" < src/main/resources/schema.sql

mvn -B test "$@"
