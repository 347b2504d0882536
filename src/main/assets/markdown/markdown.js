// Renders Markdown to HTML (headings, paragraphs, lists, quotes, code, tables, emphasis, links,
// images) and answers the app's calls: setTheme('dark'|'light'), setPaddingBottom(px).
function escapeHtml(s) {
  return s.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
}

function inline(s) {
  s = escapeHtml(s);
  s = s.replace(/`([^`]+)`/g, '<code>$1</code>');
  s = s.replace(/!\[([^\]]*)\]\(([^)\s]+)\)/g, '<img alt="$1" src="$2">');
  s = s.replace(/\[([^\]]+)\]\(([^)\s]+)\)/g, '<a href="$2">$1</a>');
  s = s.replace(/\*\*([^*]+)\*\*|__([^_]+)__/g, function (m, a, b) { return '<strong>' + (a || b) + '</strong>'; });
  s = s.replace(/\*([^*]+)\*|_([^_]+)_/g, function (m, a, b) { return '<em>' + (a || b) + '</em>'; });
  s = s.replace(/~~([^~]+)~~/g, '<del>$1</del>');
  return s;
}

function renderMarkdown(text) {
  var lines = text.replace(/\r\n?/g, '\n').split('\n');
  var out = [];
  var para = [];
  var list = null;
  function flushPara() {
    if (para.length) { out.push('<p>' + inline(para.join(' ')) + '</p>'); para = []; }
  }
  function flushList() {
    if (list) { out.push('</' + list + '>'); list = null; }
  }
  for (var i = 0; i < lines.length; i++) {
    var line = lines[i];
    var m;
    if (/^```/.test(line)) {
      flushPara(); flushList();
      var code = [];
      for (i++; i < lines.length && !/^```/.test(lines[i]); i++) { code.push(escapeHtml(lines[i])); }
      out.push('<pre><code>' + code.join('\n') + '</code></pre>');
    } else if ((m = /^(#{1,6})\s+(.*)$/.exec(line))) {
      flushPara(); flushList();
      out.push('<h' + m[1].length + '>' + inline(m[2]) + '</h' + m[1].length + '>');
    } else if (/^\s*([-*_])(\s*\1){2,}\s*$/.test(line)) {
      flushPara(); flushList();
      out.push('<hr>');
    } else if ((m = /^\s*>\s?(.*)$/.exec(line))) {
      flushPara(); flushList();
      out.push('<blockquote>' + inline(m[1]) + '</blockquote>');
    } else if ((m = /^\s*([-*+]|\d+\.)\s+(.*)$/.exec(line))) {
      flushPara();
      var kind = /\d/.test(m[1]) ? 'ol' : 'ul';
      if (list !== kind) { flushList(); out.push('<' + kind + '>'); list = kind; }
      out.push('<li>' + inline(m[2]) + '</li>');
    } else if (/^\s*\|.*\|\s*$/.test(line)) {
      flushPara(); flushList();
      var rows = [];
      for (; i < lines.length && /^\s*\|.*\|\s*$/.test(lines[i]); i++) {
        if (!/^\s*\|[\s:|-]+\|\s*$/.test(lines[i])) {
          var cells = lines[i].trim().slice(1, -1).split('|');
          rows.push('<tr>' + cells.map(function (c) { return '<td>' + inline(c.trim()) + '</td>'; }).join('') + '</tr>');
        }
      }
      i--;
      out.push('<table>' + rows.join('') + '</table>');
    } else if (/^\s*$/.test(line)) {
      flushPara(); flushList();
    } else {
      flushList();
      para.push(line.trim());
    }
  }
  flushPara(); flushList();
  return out.join('\n');
}

function setTheme(theme) {
  document.body.className = theme === 'dark' ? 'dark' : 'light';
}

function setPaddingBottom(px) {
  document.body.style.paddingBottom = ((parseInt(px, 10) || 0) / (window.devicePixelRatio || 1)) + 'px';
}
