#!/usr/bin/env bash
# Installs MariaDB where it is missing, starts it on localhost with lower_case_table_names=1 and
# creates the database, user and table that propiedades.properties names. It can run twice.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
printf '[mariadbd]\nlower_case_table_names=1\nbind-address=127.0.0.1\n' >/etc/mysql/mariadb.conf.d/99-banco.cnf
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
propiedad() { sed -n "s/^$1=//p" propiedades.properties; }
base=$(propiedad UrlBaseDatos)
base=${base##*/}
usuario=$(propiedad UsuarioBaseDatos)
mariadb -e "CREATE DATABASE IF NOT EXISTS $base;
CREATE USER IF NOT EXISTS '$usuario'@'localhost' IDENTIFIED BY '$(propiedad ClaveBaseDatos)';
GRANT ALL ON $base.* TO '$usuario'@'localhost';"
mariadb "$base" <src/main/resources/calibraciones.sql
