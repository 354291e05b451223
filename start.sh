#!/usr/bin/env bash
# Builds the plugins and starts the stand-in server in server/ with them and the two stand-in
# plugins; the server reads the typed lines from standard input (see README).
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests package >&2
mvn -q -B -f stubs/bukkit dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
mkdir -p server/plugins
cp CustomLoginMessage/target/*.jar AFK/target/*.jar Boom/target/*.jar Freeze/target/*.jar stubs/placeholderapi/target/*.jar stubs/tab/target/*.jar server/plugins/
cd server
exec java -cp "../stubs/bukkit/target/classes:$(cat ../stubs/bukkit/target/classpath.txt)" org.bukkit.Server
