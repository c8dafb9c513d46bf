#!/usr/bin/env bash
# One console session on the stand-in server; checks of what it printed.
export LC_ALL=C.UTF-8
rm -rf plugins
out=$(printf '%s\n' 'join Steve' 'wait 6' 'Steve messagebar' messagebar 'messagebar reload' 'messagebar sync' 'wait 5' |
  mvn -q compile exec:java -Dexec.mainClass=org.bukkit.Bukkit 2>&1)
p=0
for l in 'Enabled MessageBar v1.0' 'RED SOLID 1.0 §cHello Steve' 'BLUE SEGMENTED_10 0.5' \
  '[Steve] §cNo' '§cUse' '§aConfig' '§aBars' Disabled; do
  grep -qF "$l" <<<"$out" && ((++p)) || echo "FAIL: $l"
done
(($(grep -c '^Steve: ' <<<"$out") == 3)) && ((++p)) || echo "FAIL: one task a player"
echo "$p passed, $((9 - p)) failed"
((p == 9))
