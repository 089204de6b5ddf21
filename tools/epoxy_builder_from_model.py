#!/usr/bin/env python3
# Writes the missing *Builder interface of a first-commit Epoxy model, in the form of the builders that
# exist: every public method the model declares @Override that returns the model (or the builder), except
# EpoxyModel's own hide/show/reset. usage: epoxy_builder_from_model.py Model.java BuilderName [ViewClass]
import re, sys, os
p, bname = sys.argv[1], sys.argv[2]
s = open(p).read()
pkg = re.search(r'package ([\w.]+);', s).group(1)
mcls = re.search(r'(?m)^public\s+(?:abstract\s+)?class\s+(\w+)', s).group(1)
imports = [l for l in s.split('\n') if l.startswith('import ')]
out = []
for m in re.finditer(r'@Override\s+public\s+([\w.<>]+)\s+(\w+)\s*\(([^)]*)\)\s*\{', s):
    ret, name, params = m.group(1), m.group(2), m.group(3)
    if ret.split('.')[-1] not in (mcls, bname): continue
    if name in ('hide', 'show', 'reset'): continue
    params = re.sub(r'\s+', ' ', params.strip())
    out.append('    %s %s(%s);' % (bname, name, params))
body = '\n\n'.join(out)
text = 'package %s;\n\n%s\nimport com.airbnb.epoxy.EpoxyBuildScope;\n\n' % (pkg, '\n'.join(sorted(set(imports))))
text += '/**\n * Builder of {@link %s}: its setters chain within one Epoxy build scope.\n */\n@EpoxyBuildScope\npublic interface %s {\n%s\n}\n' % (mcls, bname, body)
open(os.path.join(os.path.dirname(p), bname + '.java'), 'w').write(text)
print('\n'.join(out))
