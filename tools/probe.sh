#!/usr/bin/env bash
# Probe: compiles every current-version source (the older versions' twins left out, as in pom.xml)
# whether or not it is in the build yet, without failing, and prints the errors left per file.
#   bash tools/probe.sh            counts per file, most first, and the total
#   bash tools/probe.sh PATTERN    also prints the errors of the files whose path matches PATTERN
set -u
cd "$(dirname "$0")/.."
mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/probe-cp.txt >/dev/null || exit 1
twins='/com/ixrizo/FiveTo/(Adapter/|ui/(Fragment|Login|Others|ability|bar_[^/]*|d_Bar)/|ui/(MainActivity|Welcome)\.java)'
{ find src/main/java target/generated-sources/r -name '*.java'; [ -d stubs/java ] && find stubs/java -name '*.java'; } \
  | grep -Ev "$twins" > target/probe-sources.txt
rm -rf target/probe && mkdir -p target/probe
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -d target/probe \
  -cp "target/classes:$(cat target/probe-cp.txt)" @target/probe-sources.txt > target/probe.log 2>&1
grep -E '^[^ ]+\.java:[0-9]+: error:' target/probe.log | sed -E 's/:[0-9]+: error:.*//; s|^(.*/)?src/main/java/||; s|^(.*/)?stubs/java/|stubs: |' \
  | sort | uniq -c | sort -rn
echo "total: $(grep -cE '\.java:[0-9]+: error:' target/probe.log) errors in $(grep -E '\.java:[0-9]+: error:' target/probe.log | cut -d: -f1 | sort -u | wc -l) files (full log: target/probe.log)"
if [ $# -gt 0 ]; then grep -A2 -E "$1[^:]*\.java:[0-9]+: error:" target/probe.log; fi
