#!/usr/bin/env python3
# Epoxy minified -> real names per tools/epoxy-mapping.md (variant of community's script: also files
# that already import the real classes; removes forwarding overrides that become self-recursive duplicates).
import re, sys
CLS = {'s_2':'EpoxyModel','b0_2':'GeneratedModel','u0_2':'OnModelBoundListener','z0_2':'OnModelUnboundListener',
       'a1_2':'OnModelVisibilityChangedListener','b1_2':'OnModelVisibilityStateChangedListener','x0_2':'OnModelClickListener',
       'm1_2':'WrappedEpoxyModelClickListener','o0_2':'ModelCollector','p_2':'EpoxyController'}
METH = {'fa':'bind','ga':'bind','ia':'buildView','ja':'getDefaultLayout','ma':'getSpanSize','na':'getViewType','Na':'unbind',
        'Ea':'onVisibilityChanged','Fa':'onVisibilityStateChanged','pa':'hide','Ja':'show','Ka':'show','Ha':'reset',
        'Ia':'shouldSaveViewState','Ma':'spanSizeOverride','ra':'id','sa':'id','ta':'id','ua':'id','va':'id','wa':'id',
        'za':'layout','Ba':'onMutation','Sa':'createNewHolder','e3':'handlePostBind','a6':'handlePreBind'}
def method_spans(s):
    # yields (start,end,name,nparams,body) for methods at class level (rough)
    for m in re.finditer(r'(?:[ \t]*@Override\s*\n)?(?:[ \t]*@\w+(?:\([^)]*\))?\s*\n)*[ \t]*(public|protected)\s+[\w.<>?,\[\] ]+?\s+(\w+)\s*\(([^)]*)\)\s*\{', s):
        i = m.end(); depth = 1
        while depth and i < len(s):
            if s[i] == '{': depth += 1
            elif s[i] == '}': depth -= 1
            i += 1
        params = m.group(3).strip()
        n = 0 if not params else len([p for p in re.split(r',(?![^<]*>)', params)])
        yield m.start(), i, m.group(2), n, s[m.end():i-1]
for path in sys.argv[1:]:
    s = open(path).read(); orig = s
    is_java = path.endswith('.java')
    cm = re.search(r'\bclass\s+(\w+)', s)
    clsname = cm.group(1) if cm else None
    out = []; pos = 0
    for m in re.finditer(r'\.a\(this,', s):
        i = m.end(); depth = 1; args = 1
        while depth and i < len(s):
            c = s[i]
            if c in '([': depth += 1
            elif c in ')]': depth -= 1
            elif c == ',' and depth == 1: args += 1
            i += 1
        args += 1
        before = s[:m.start()]
        decl = list(re.finditer(r'(?:public|protected|private)[^;{=]*?\b(\w+)\s*\([^;{]*\)\s*\{', before))
        encl = decl[-1].group(1) if decl else ''
        if args == 2: name = 'onModelUnbound'
        elif args == 6: name = 'onVisibilityChanged'
        elif args == 4: name = 'onClick'
        elif args == 3: name = 'onVisibilityStateChanged' if encl in ('Fa','onVisibilityStateChanged') else 'onModelBound'
        else: print('??', path, args); continue
        out.append(s[pos:m.start()]); out.append('.' + name + '(this,'); pos = m.end()
    out.append(s[pos:]); s = ''.join(out)
    s = re.sub(r'\bs_2\.c\b', 'EpoxyModel.SpanSizeOverrideCallback', s)
    if clsname and is_java:
        s = re.sub(r'public (?:com\.airbnb\.epoxy\.)?(?:s_2|EpoxyModel) (ra|sa|ta|ua|va|wa|za)\(', lambda m: 'public %s %s(' % (clsname, m.group(1)), s)
    if is_java and re.search(r'com\.airbnb\.epoxy', s):
        for k, v in METH.items():
            s = re.sub(r'(?<![\w.])%s\(' % k, v + '(', s)
            s = re.sub(r'\b(this|super)\.%s\(' % k, r'\1.' + v + '(', s)
    for k, v in CLS.items():
        s = re.sub(r'\b%s\b' % k, v, s)
    if is_java:
        # drop overrides that now only forward to themselves when another method of that name/arity exists
        spans = list(method_spans(s))
        drop = []
        for (a, b, name, n, body) in spans:
            if re.fullmatch(r'\s*return\s+(this\.)?%s\([^;]*\);\s*' % name, body):
                others = [x for x in spans if x[2] == name and x[3] == n and x[0] != a]
                if others: drop.append((a, b))
        for a, b in sorted(drop, reverse=True):
            pre = s[:a]
            jm = re.search(r'\n[ \t]*/\*\*(?:(?!\*/).)*\*/[ \t]*\n?$', pre, re.S)
            if jm: pre = pre[:jm.start()+1]
            s = pre.rstrip(' \t') + s[b:].lstrip('\n')
            s = s  # keep
        if drop: print('  dropped', len(drop), 'forwarders in', path)
    lines = s.split('\n'); seen = set(); res = []
    for l in lines:
        if l.startswith('import '):
            if l in seen: continue
            seen.add(l)
        res.append(l)
    s = '\n'.join(res)
    if s != orig:
        open(path, 'w').write(s); print('renamed', path)
