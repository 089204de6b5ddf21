#!/usr/bin/env python3
# Renames minified Epoxy names to the real Epoxy 5.1.3 names (see tools/epoxy-mapping.md).
import re, sys, os
CLS = {'s_2':'EpoxyModel','b0_2':'GeneratedModel','u0_2':'OnModelBoundListener','z0_2':'OnModelUnboundListener',
       'a1_2':'OnModelVisibilityChangedListener','b1_2':'OnModelVisibilityStateChangedListener','x0_2':'OnModelClickListener',
       'm1_2':'WrappedEpoxyModelClickListener','o0_2':'ModelCollector','p_2':'EpoxyController'}
METH = {'fa':'bind','ga':'bind','ia':'buildView','ja':'getDefaultLayout','ma':'getSpanSize','na':'getViewType','Na':'unbind',
        'Ea':'onVisibilityChanged','Fa':'onVisibilityStateChanged','pa':'hide','Ja':'show','Ka':'show','Ha':'reset',
        'Ia':'shouldSaveViewState','Ma':'spanSizeOverride','ra':'id','sa':'id','ta':'id','ua':'id','va':'id','wa':'id',
        'za':'layout','Ba':'onMutation','Sa':'createNewHolder','e3':'handlePostBind','a6':'handlePreBind'}
for path in sys.argv[1:]:
    s = open(path).read()
    if not os.environ.get("FORCE") and not re.search(r'epoxy\.(s_2|b0_2|u0_2|z0_2|a1_2|b1_2|x0_2|m1_2|o0_2|p_2)\b', s) and not (
            re.search(r'extends\s+(com\.airbnb\.epoxy\.)?EpoxyModel', s) and re.search(r'(?<![\w.])(Ba|Ma|fa|ga|Ha|Ja|Ka|ra|za)\(', s)):
        continue
    cm = re.search(r'\bclass\s+(\w+)', s)
    clsname = cm.group(1) if cm else None
    # listener .a( calls: decide by arg count / enclosing method
    out = []; pos = 0
    for m in re.finditer(r'\.a\(this,', s):
        # count args
        i = m.end(); depth = 1; args = 1
        while depth and i < len(s):
            c = s[i]
            if c in '([': depth += 1
            elif c in ')]': depth -= 1
            elif c == ',' and depth == 1: args += 1
            i += 1
        args += 1  # 'this'
        before = s[:m.start()]
        decl = list(re.finditer(r'(?:public|protected|private)[^;{=]*?\b(\w+)\s*\([^;{]*\)\s*\{', before))
        encl = decl[-1].group(1) if decl else ''
        if args == 2: name = 'onModelUnbound'
        elif args == 6: name = 'onVisibilityChanged'
        elif args == 4: name = 'onClick'
        elif args == 3:
            name = 'onVisibilityStateChanged' if encl in ('Fa','onVisibilityStateChanged') else 'onModelBound'
        else:
            print('??', path, args); continue
        out.append(s[pos:m.start()]); out.append('.' + name + '(this,'); pos = m.end()
    out.append(s[pos:]); s = ''.join(out)
    s = re.sub(r'\bs_2\.c\b', 'EpoxyModel.SpanSizeOverrideCallback', s)
    # overrides returning s_2 from id/layout forwarding: return own class
    if clsname:
        s = re.sub(r'public (?:com\.airbnb\.epoxy\.)?s_2 (ra|sa|ta|ua|va|wa|za)\(', lambda m: 'public %s %s(' % (clsname, m.group(1)), s)
    for k, v in METH.items():
        s = re.sub(r'(?<![\w.])%s\(' % k, v + '(', s)          # declarations and bare calls
        s = re.sub(r'\b(this|super)\.%s\(' % k, r'\1.' + v + '(', s)
    for k, v in CLS.items():
        s = re.sub(r'\b%s\b' % k, v, s)
    # drop forwarding overrides that became duplicates of a same-signature method (e.g. `X id(long a) { return id(a); }`)
    pat = re.compile(r'\n[ \t]*@Override\s*\n[ \t]*public [\w.<>?, ]+ (\w+)\(([^)]*)\)\s*\{\s*(?://[^\n]*\n\s*)*return (?:this\.)?(\w+)\(([^;]*)\);\s*\}\n')
    def sig(params):
        ps = [re.sub(r'@[\w.]+\s*', '', p).strip() for p in params.split(',') if p.strip()]
        return tuple(re.sub(r'\s+\w+$', '', p).replace('...', '[]').replace(' ', '').split('.')[-1] for p in ps)
    decls = {}
    for m in re.finditer(r'public [\w.<>?, ]+ (\w+)\(([^)]*)\)\s*\{', s):
        decls.setdefault((m.group(1), sig(m.group(2))), []).append(m.start())
    def drop(m):
        k = (m.group(1), sig(m.group(2)))
        if m.group(1) == m.group(3) and len(decls.get(k, [])) > 1:
            decls[k].pop()
            return '\n'
        return m.group(0)
    s = pat.sub(drop, s)
    # dedupe imports
    lines = s.split('\n'); seen = set(); res = []
    for l in lines:
        if l.startswith('import '):
            if l in seen: continue
            seen.add(l)
        res.append(l)
    open(path, 'w').write('\n'.join(res))
    print('renamed', path)
