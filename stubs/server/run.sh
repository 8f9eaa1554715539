#!/bin/sh
# Starts the stand-ins for the operator's backend and the home router (see README.md).
# Extra arguments go to java, e.g. ./run.sh -Dstandin.port.router=8080
set -e
here=$(cd "$(dirname "$0")" && pwd)
gson=${GSON_JAR:-$(ls "$HOME"/.m2/repository/com/google/code/gson/gson/*/gson-*.jar 2>/dev/null | grep -v -e sources -e javadoc | sort -V | tail -1)}
if [ ! -f "$gson" ]; then
  mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
  gson="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
fi
out=$(mktemp -d)
javac -d "$out" -cp "$gson" "$here"/java/standin/*.java
exec java -Dstandin.dataDir="$here/data" "$@" -cp "$out:$gson" standin.StandIns
