#!/usr/bin/env python3
# Joins a first-commit Epoxy model and its *Builder interface where their method names drifted apart
# (de-minified under different names): matched by parameter types. Real Epoxy names (id, onBind, ...)
# win on either side; for property setters the model's name (the one it binds to the view) wins and
# the builder is renamed. Forwarders `EpoxyModel id(..) { return setX(..); }` are dropped.
# usage: epoxy_join_builder.py Model.java Builder.java
import re, sys
REAL = {'id', 'onBind', 'onUnbind', 'onVisibilityChanged', 'onVisibilityStateChanged', 'spanSizeOverride', 'layout', 'show', 'hide'}

def norm_params(p):
    p = re.sub(r'@[\w.]+(\([^)]*\))?', '', p)
    out = []
    depth = 0; cur = ''
    for c in p:
        if c == '<': depth += 1
        elif c == '>': depth -= 1
        if c == ',' and depth == 0:
            out.append(cur); cur = ''
        else:
            cur += c
    if cur.strip(): out.append(cur)
    types = []
    for a in out:
        a = a.strip()
        a = re.sub(r'<.*>', '', a)
        a = a.replace('...', '[] ')
        a = re.sub(r'\bfinal\b', '', a).strip()
        t = a.rsplit(None, 1)[0] if ' ' in a else a
        t = t.replace(' ', '')
        arr = t.endswith('[]')
        t = t.rstrip('[]').split('.')[-1] + ('[]' if arr else '')
        types.append(t)
    return tuple(types)

DECL = re.compile(r'(?:public\s+)?(?:[\w.<>?,\[\] ]+?)\s+(\w+)\s*\(([^;{})]*)\)\s*(\{|;)', re.S)

def methods(s, model):
    res = []
    for m in DECL.finditer(s):
        name = m.group(1)
        if name in ('if', 'for', 'while', 'switch', 'return', 'new', 'catch', 'synchronized'): continue
        head = s[m.start():m.end()]
        if model and not re.match(r'\s*public\s', head): continue
        ret = re.match(r'\s*(?:public\s+)?([\w.<>?,\[\] ]+?)\s+\w+\s*\(', head).group(1)
        body = None; end = m.end()
        if m.group(3) == '{':
            i = m.end(); depth = 1
            while depth and i < len(s):
                if s[i] == '{': depth += 1
                elif s[i] == '}': depth -= 1
                i += 1
            body = s[m.end():i-1]; end = i
        res.append(dict(name=name, sig=norm_params(m.group(2)), ret=ret.strip(), start=m.start(), end=end, body=body, nstart=m.start(1)))
    return res

CANON = {('OnModelBoundListener',): 'onBind', ('OnModelUnboundListener',): 'onUnbind',
         ('OnModelVisibilityChangedListener',): 'onVisibilityChanged',
         ('OnModelVisibilityStateChangedListener',): 'onVisibilityStateChanged',
         ('SpanSizeOverrideCallback',): 'spanSizeOverride'}
model_p, builder_p = sys.argv[1], sys.argv[2]
ms = open(model_p).read(); bs = open(builder_p).read()
mcls = re.search(r'class\s+(\w+)', ms).group(1)
bcls = re.search(r'interface\s+(\w+)', bs).group(1)
mm = methods(ms, True); bm = methods(bs, False)
bkeys = {(b['name'], b['sig']) for b in bm}
model_ren = {}   # (oldname, sig) -> new
builder_ren = {} # (oldname, sig) -> new
drop = []
for b in bm:
    key = (b['name'], b['sig'])
    same = [m for m in mm if (m['name'], m['sig']) == key]
    good = [m for m in same if m['ret'].split('.')[-1] in (mcls, bcls)]
    if good: continue
    cands = [m for m in mm if m['sig'] == b['sig'] and (m['name'], m['sig']) not in bkeys
             and m['ret'].split('.')[-1] in (mcls, bcls)]
    if b['name'] not in REAL:
        cands = [m for m in cands if m['name'] not in ('layout', 'show', 'hide')]
    if len(cands) != 1:
        print('?? %s %s%s candidates=%s' % (bcls, b['name'], b['sig'], [c['name'] for c in cands])); continue
    c = cands[0]
    for f in same:  # forwarders with the wrong return type
        if f['body'] is not None and re.fullmatch(r'\s*return\s+(this\.)?%s\([^;]*\);\s*' % c['name'], f['body']):
            drop.append(f)
    canon = CANON.get(b['sig'])
    if canon and c['name'] != canon and b['name'] == canon:
        model_ren[(c['name'], c['sig'])] = canon
    elif canon and b['name'] != canon and c['name'] != canon:
        model_ren[(c['name'], c['sig'])] = canon
        builder_ren[(b['name'], b['sig'])] = canon
    elif b['name'] in REAL and c['name'] not in REAL:
        model_ren[(c['name'], c['sig'])] = b['name']
    else:
        builder_ren[(b['name'], b['sig'])] = c['name']

def apply(s, ms_, ren, drops):
    edits = []
    for d in drops:
        a = d['start']; pre = s[:a]
        jm = re.search(r'\n[ \t]*/\*\*(?:(?!\*/).)*\*/[ \t]*\n?[ \t]*(@Override\s*)?$', pre, re.S)
        om = re.search(r'\n[ \t]*@Override\s*$', pre)
        if jm: a = jm.start() + 1
        elif om: a = om.start() + 1
        edits.append((a, d['end'], ''))
    for m in ms_:
        k = (m['name'], m['sig'])
        if k in ren and m not in drops:
            edits.append((m['nstart'], m['nstart'] + len(m['name']), ren[k]))
    for a, b, t in sorted(edits, reverse=True):
        s = s[:a] + t + s[b:]
    return s
ms2 = apply(ms, mm, model_ren, drop)
bs2 = apply(bs, bm, builder_ren, [])
if ms2 != ms: open(model_p, 'w').write(ms2)
if bs2 != bs: open(builder_p, 'w').write(bs2)
for k, v in model_ren.items(): print('model  %s%s -> %s' % (k[0], k[1], v))
for k, v in builder_ren.items(): print('builder %s%s -> %s' % (k[0], k[1], v))
print('dropped forwarders:', len(drop))
