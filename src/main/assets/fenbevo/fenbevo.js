// The .fenbevo viewer page's script. The book's URL comes in ?path= and the app serves it from the
// file. Each section of the book (split at form feeds, or one section for the whole text) is a
// sheet; window.fenbevoData lists them as [{title, id}] for the app's sheet picker. The app calls
// switchSheet(id), downloadImage(id) (the sheet as a PNG, handed back through
// Android.onExported), hideScrollBar(), showScrollBar() and setTheme('dark'|'light').
var fenbevoSheets = [];

function fenbevoShow(id) {
  var sheet = fenbevoSheets.filter(function (s) { return s.id === String(id); })[0] || fenbevoSheets[0];
  var view = document.getElementById('sheet');
  view.textContent = sheet ? sheet.text : '';
}

function fenbevoOpen() {
  var style = document.createElement('style');
  style.textContent = 'body{margin:0;padding:16px;font-family:sans-serif;white-space:pre-wrap;}' +
      'body.light{background:#fff;color:#222}body.dark{background:#121212;color:#e0e0e0}' +
      'body.noscroll::-webkit-scrollbar{display:none}';
  document.head.appendChild(style);
  var path = new URLSearchParams(location.search).get('path');
  if (!path) { return; }
  fetch(path).then(function (r) { return r.text(); }).then(function (text) {
    fenbevoSheets = text.split('\f').map(function (part, i) {
      var firstLine = part.trim().split('\n')[0] || '';
      return { id: String(i + 1), title: firstLine.substring(0, 40) || ('Sheet ' + (i + 1)), text: part };
    });
    window.fenbevoData = JSON.stringify(fenbevoSheets.map(function (s) { return { title: s.title, id: s.id }; }));
    fenbevoShow('1');
    if (window.Android) { Android.onOpened(); }
  });
}

function switchSheet(id) {
  fenbevoShow(id);
  window.scrollTo(0, 0);
}

function downloadImage(id) {
  var sheet = fenbevoSheets.filter(function (s) { return s.id === String(id); })[0] || fenbevoSheets[0];
  var lines = sheet ? sheet.text.split('\n') : [];
  var canvas = document.createElement('canvas');
  canvas.width = 1080;
  canvas.height = Math.max(200, 40 + lines.length * 36);
  var g = canvas.getContext('2d');
  g.fillStyle = '#ffffff';
  g.fillRect(0, 0, canvas.width, canvas.height);
  g.fillStyle = '#222222';
  g.font = '28px sans-serif';
  lines.forEach(function (line, i) { g.fillText(line, 20, 44 + i * 36); });
  var base64 = canvas.toDataURL('image/png').split(',')[1];
  if (window.Android) { Android.onExported(base64); }
}

function hideScrollBar() {
  document.body.classList.add('noscroll');
}

function showScrollBar() {
  document.body.classList.remove('noscroll');
}

function setTheme(theme) {
  document.body.className = (theme === 'dark' ? 'dark' : 'light') +
      (document.body.classList.contains('noscroll') ? ' noscroll' : '');
}
