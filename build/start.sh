#!/usr/bin/env bash
# Starts the app in Robolectric and saves a PNG of its window under target/.
#   bash build/start.sh [activity class from the manifest] [yyyy-MM-dd the app believes it is]
set -euo pipefail
cd "$(dirname "$0")/.."
jvm=$(command -v java)
if [ -n "${2:-}" ]; then
  mkdir -p target/faketime/bin
  printf '#!/bin/sh\nDONT_FAKE_MONOTONIC=1 exec faketime "%s 10:00:00" %s "$@"\n' "$2" "$(command -v java)" > target/faketime/bin/java
  chmod +x target/faketime/bin/java; jvm=$PWD/target/faketime/bin/java
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="${1:-}" -Djvm="$jvm" -DredirectTestOutputToFile=false
