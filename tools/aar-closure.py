#!/usr/bin/env python3
"""Compute the transitive closure of Android libraries (AAR + jar) the way Gradle
would (highest version wins), reading POMs from ~/.m2 and fetching missing POMs
with `mvn dependency:get -Dtransitive=false`.  Prints <dependency> XML to paste
into pom.xml: every entry non-transitive (wildcard exclusion), AARs with
<type>aar</type>; org.jetbrains.kotlin:kotlin-stdlib* is left out (the pom
declares kotlin-stdlib at the Kotlin compiler's version).
usage: aar-closure.py G:A:V [G:A:V ...]"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):  # numbers compare numerically, qualifiers (alpha01, rc1) sort below numbers
    return [(1, int(x)) if x.isdigit() else (0, x) for x in re.split(r"[.\-]", v)]

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={g}:{a}:{v}:pom"], check=True)
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    pack = t(root, "packaging") or "jar"
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or t(d, "optional") == "true":
            continue
        ver = t(d, "version").strip("[]")
        deps.append((t(d, "groupId"), t(d, "artifactId"), ver))
    return pack, deps

roots = [r.lstrip("=").split(":") for r in sys.argv[1:]]
pinned = {tuple(r.lstrip("=").split(":")[:2]) for r in sys.argv[1:] if r.startswith("=")}  # =G:A:V keeps V
chosen = {}
for g, a, v in roots:
    chosen[(g, a)] = v
while True:
    seen, todo, changed = set(), [(g, a) for g, a, _ in roots], False
    while todo:
        ga = todo.pop()
        if ga in seen:
            continue
        seen.add(ga)
        _, deps = pom(ga[0], ga[1], chosen[ga])
        for g, a, v in deps:
            if "$" in v or not v:
                continue
            if (g, a) not in pinned and ((g, a) not in chosen or vkey(v) > vkey(chosen[(g, a)])):
                chosen[(g, a)] = v
                changed = True
            todo.append((g, a))
    if not changed:
        break
aars = jars = 0
NOT = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
for (g, a) in sorted(seen):
    v = chosen[(g, a)]
    pack, _ = pom(g, a, v)
    if pack == "aar":
        aars += 1
    elif g == "org.jetbrains.kotlin" and a.startswith("kotlin-stdlib"):
        continue
    else:
        jars += 1
    t = "<type>aar</type>" if pack == "aar" else ""
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{NOT}</dependency>")
print(f"<!-- {aars} aar + {jars} jar (kotlin-stdlib* left out) -->")
