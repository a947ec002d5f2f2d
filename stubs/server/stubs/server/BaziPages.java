// Stand-in for the app's own backend (which can't be had): the HTML pages it serves — the chart
// (paiPanOpt), the match of two charts (startCombineOpt), the wealth reading (baziMoneyOpt), today's
// almanac, help topics, the task/card editor (editWebUrl) and the card game page.
// The app opens paiPanOpt and the others without a query and hands the form over afterwards as a
// "gameInfo" postMessage; the pages then reload themselves with it as their query.
package stubs.server;

import com.google.gson.JsonObject;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.eightchar.DaYun;

import java.time.LocalDateTime;
import java.util.List;

final class BaziPages {

    private BaziPages() {
    }

    /** The page's HTML, or null for an unknown page. Called with the server's lock held. */
    static String page(BaziServer s, String name, BaziServer.P p) {
        try {
            switch (name) {
                case "paipan": return chartPage(s, p, false);
                case "money": return chartPage(s, p, true);
                case "combine": return combinePage(s, p);
                case "today": return today();
                case "help": return help(s, p);
                case "edit": return edit(s, p);
                case "card": return card(s, p);
                default: return null;
            }
        } catch (BaziServer.Fail f) {
            return html("出错了", "<p>" + esc(f.getMessage()) + "</p>");
        }
    }

    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333;background:#FBF8F2}"
                + "h1{font-size:20px;color:#8B6D2F}h2{font-size:16px;color:#8B6D2F;margin-top:20px}table{border-collapse:collapse;width:100%}"
                + "td,th{border:1px solid #E2D6BE;padding:6px;text-align:center}th{background:#F3EBDD}.big{font-size:22px}"
                + "button,input,textarea,select{font-size:15px;margin:4px 0;width:100%;box-sizing:border-box}</style></head><body>"
                + "<h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** Waits for the app's "gameInfo" message and reloads this page with its fields as the query. */
    private static String waitForInfo(String title) {
        return html(title, "<p id=\"w\">正在读取排盘信息…</p><script>"
                + "function onInfo(d){try{var m=typeof d==='string'?JSON.parse(d):d;var a=m.action||m.type||m.name;"
                + "var p=m.param||m.data;if(typeof p==='string')p=JSON.parse(p);if(a==='gameInfo'&&p){var q=new URLSearchParams();"
                + "for(var k in p){if(p[k]!==null&&typeof p[k]!=='object')q.set(k,p[k]);}if(q.toString())location.replace(location.pathname+'?'+q);"
                + "else document.getElementById('w').textContent='没有收到排盘信息';}}catch(e){}}"
                + "window.addEventListener('message',function(e){onInfo(e.data);});</script>");
    }

    /** The record given by recordId, or one built from the query (name, date, gender, longitude…). */
    private static BaziServer.Rec recordOf(BaziServer s, BaziServer.P p) {
        if (p.has("recordId") && s.records.containsKey(p.s("recordId"))) {
            return s.records.get(p.s("recordId"));
        }
        if (!p.has("date")) {
            return null;
        }
        BaziServer.Rec r = new BaziServer.Rec();
        r.name = p.has("name") ? p.s("name") : "";
        r.gender = p.i("gender", 0);
        r.dateType = p.i("dateType", 0);
        r.date = p.s("date");
        r.birthAddress = p.s("birthAddress");
        Double lng = BaziServer.longitude(p);
        r.longitude = lng == null ? "" : String.valueOf(lng);
        r.solarTime = "";
        s.compute(r);
        return r;
    }

    private static String chartPage(BaziServer s, BaziServer.P p, boolean money) {
        String title = money ? "八字财运" : "八字排盘";
        BaziServer.Rec r = recordOf(s, p);
        if (r == null) {
            return waitForInfo(title);
        }
        BaziCalc.Chart c = BaziServer.chart(r);
        StringBuilder b = new StringBuilder();
        b.append("<p class=\"big\">").append(esc(r.name.isEmpty() ? "（未填姓名）" : r.name)).append(" · ")
                .append(r.gender == 0 ? "乾造（男）" : "坤造（女）").append("</p>");
        b.append("<p>公历：").append(esc(BaziCalc.format(c.clock))).append("<br>农历：").append(esc(c.lunar.toString()))
                .append(" ").append(esc(c.lunar.getTimeZhi())).append("时").append(r.dateType == 1 ? "（按农历录入）" : "");
        if (c.lng != null) {
            b.append("<br>真太阳时：").append(esc(BaziCalc.format(c.solar))).append("（东经 ").append(c.lng).append("°）");
        }
        if (r.birthAddress != null && !r.birthAddress.isEmpty()) {
            b.append("<br>出生地：").append(esc(r.birthAddress));
        }
        b.append("</p>");
        EightChar e = c.ec;
        b.append("<table><tr><th></th><th>年柱</th><th>月柱</th><th>日柱</th><th>时柱</th></tr>");
        row(b, "十神", e.getYearShiShenGan(), e.getMonthShiShenGan(), "日主", e.getTimeShiShenGan());
        row(b, "天干", e.getYearGan(), e.getMonthGan(), e.getDayGan(), e.getTimeGan());
        row(b, "地支", e.getYearZhi(), e.getMonthZhi(), e.getDayZhi(), e.getTimeZhi());
        row(b, "藏干", String.join(" ", e.getYearHideGan()), String.join(" ", e.getMonthHideGan()),
                String.join(" ", e.getDayHideGan()), String.join(" ", e.getTimeHideGan()));
        row(b, "纳音", e.getYearNaYin(), e.getMonthNaYin(), e.getDayNaYin(), e.getTimeNaYin());
        row(b, "地势", e.getYearDiShi(), e.getMonthDiShi(), e.getDayDiShi(), e.getTimeDiShi());
        b.append("</table>");
        int[] wx = c.wuXing();
        StringBuilder lack = new StringBuilder();
        b.append("<h2>五行</h2><p>");
        for (int i = 0; i < 5; i++) {
            b.append(BaziCalc.WX.charAt(i)).append(" ").append(wx[i]).append("　");
            if (wx[i] == 0) {
                lack.append(BaziCalc.WX.charAt(i));
            }
        }
        b.append(lack.length() == 0 ? "（五行俱全）" : "（缺" + lack + "）").append("<br>日主：").append(esc(c.dayMaster()))
                .append("　胎元：").append(esc(e.getTaiYuan())).append("　命宫：").append(esc(e.getMingGong()))
                .append("　身宫：").append(esc(e.getShenGong())).append("</p>");
        if (money) {
            List<String> m = BaziCalc.money(c, r.gender);
            int bar = m.indexOf("|");
            b.append("<h2>财运分析</h2>");
            for (String line : m.subList(0, bar)) {
                b.append("<p>").append(esc(line)).append("</p>");
            }
            b.append("<h2>大运财运</h2><ul>");
            for (String line : m.subList(bar + 1, m.size())) {
                b.append("<li>").append(esc(line)).append("</li>");
            }
            b.append("</ul>");
        } else {
            b.append("<h2>大运</h2><table><tr><th>起运</th><th>年龄</th><th>大运</th></tr>");
            for (DaYun d : c.daYun(r.gender)) {
                b.append("<tr><td>").append(d.getStartYear()).append("</td><td>").append(d.getStartAge()).append("–")
                        .append(d.getEndAge()).append("</td><td>").append(esc(d.getGanZhi())).append("</td></tr>");
            }
            b.append("</table>");
        }
        return html(title, b.toString());
    }

    private static void row(StringBuilder b, String head, String... cells) {
        b.append("<tr><th>").append(esc(head)).append("</th>");
        for (String c : cells) {
            b.append("<td>").append(esc(c)).append("</td>");
        }
        b.append("</tr>");
    }

    private static String combinePage(BaziServer s, BaziServer.P p) {
        if (!p.has("recordId")) {
            return waitForInfo("八字合盘");
        }
        BaziServer.Combine c = s.combines.get(p.s("recordId"));
        if (c == null) {
            return html("八字合盘", "<p>合盘记录不存在或已删除。</p>");
        }
        s.outCombine(c);
        StringBuilder b = new StringBuilder();
        b.append("<table><tr><th></th><th>").append(esc(c.recordInfo1.name)).append("</th><th>").append(esc(c.recordInfo2.name))
                .append("</th></tr>");
        b.append("<tr><th>性别</th><td>").append(c.recordInfo1.gender == 0 ? "男" : "女").append("</td><td>")
                .append(c.recordInfo2.gender == 0 ? "男" : "女").append("</td></tr>");
        b.append("<tr><th>生辰</th><td>").append(esc(c.recordInfo1.solarTime)).append("</td><td>").append(esc(c.recordInfo2.solarTime))
                .append("</td></tr>");
        b.append("<tr><th>八字</th><td>").append(esc(String.join(" ", c.recordInfo1.times))).append("</td><td>")
                .append(esc(String.join(" ", c.recordInfo2.times))).append("</td></tr></table>");
        b.append("<p class=\"big\">合盘得分 ").append(esc(c.result.get(0))).append(" · ").append(esc(c.result.get(1))).append("</p><ul>");
        for (String line : c.result.subList(2, c.result.size())) {
            b.append("<li>").append(esc(line)).append("</li>");
        }
        return html("八字合盘", b.append("</ul>").toString());
    }

    private static String today() {
        Lunar l = BaziCalc.lunar(LocalDateTime.now(BaziServer.BEIJING));
        return html("今日黄历", "<p class=\"big\">" + esc(l.getSolar().toYmd()) + " 星期" + esc(l.getWeekInChinese()) + "</p><p>农历 "
                + esc(BaziCalc.lunarText(l)) + "<br>" + esc(l.getYearInGanZhi() + "年 " + l.getMonthInGanZhi() + "月 "
                + l.getDayInGanZhi() + "日") + "<br>冲" + esc(l.getDayChongShengXiao()) + " 煞" + esc(l.getDaySha()) + "</p>"
                + "<h2>宜</h2><p>" + esc(String.join(" ", l.getDayYi())) + "</p><h2>忌</h2><p>" + esc(String.join(" ", l.getDayJi())) + "</p>");
    }

    private static String help(BaziServer s, BaziServer.P p) {
        switch (p.s("topic")) {
            case "agent": {
                String code = p.s("code");
                return html("邀请好友", "<p>邀请码：<b>" + esc(code) + "</b></p><p>已有 " + s.boundCount(code)
                        + " 位好友绑定此邀请码。好友在“设置 → 输入邀请码”中填写即可绑定。</p>");
            }
            case "service":
                return html("在线客服", "<p>工作日 9:00–18:00 在线。</p><p>邮箱：<a href=\"mailto:contact@app.example\">contact@app.example</a></p>"
                        + "<p>也可以在“设置 → 意见反馈”中留言，我们会尽快回复。</p>");
            case "task":
                return html("卡片码", "<p>在卡片游戏里点“分享”即可得到卡片码；把卡片码发给好友，好友在游戏大厅点“导入卡片”输入即可。</p>");
            case "combine":
                return html("八字合盘怎么看", "<p>合盘比较两人的生肖（年支）、夫妻宫（日支）与日主（日干）的生克合冲，"
                        + "并看双方五行能否互补：六合、三合、天干五合加分，相冲、相害、相克减分。</p>");
            default:
                return html("常见问题", "<h2>真太阳时是什么？</h2><p>按出生地经度修正北京时间：每偏东 1° 早 4 分钟，再加上均时差。</p>"
                        + "<h2>农历与公历？</h2><p>排盘以出生的公历时刻为准，农历仅作显示。</p>"
                        + "<h2>档案会丢失吗？</h2><p>档案保存在你的账号下，注销账号会一并删除。</p>");
        }
    }

    /** The editor (editWebUrl, editOpt): saves through fm/saveUserDefineTask with the headers from netConfigUpdate. */
    private static String edit(BaziServer s, BaziServer.P p) {
        BaziServer.Item i = null;
        try {
            i = s.items.get(Integer.parseInt(p.s("id")));
        } catch (NumberFormatException ignored) {
            // a new card
        }
        String id = i == null ? "" : String.valueOf(i.id);
        return html(i == null ? "新建卡片" : "编辑卡片", "<input id=\"t\" placeholder=\"标题\" value=\"" + esc(i == null ? "" : i.title) + "\">"
                + "<textarea id=\"c\" rows=\"10\" placeholder=\"每行一条内容\">" + esc(i == null ? "" : String.join("\n", i.lines))
                + "</textarea><button onclick=\"save()\">保存</button><p id=\"m\"></p><script>"
                + "var cfg=null;function bridge(o){try{Android.WebToNative(JSON.stringify(o));}catch(e){}}"
                + "window.addEventListener('message',function(e){try{var m=typeof e.data==='string'?JSON.parse(e.data):e.data;"
                + "if((m.action||m.type)==='netConfigUpdate')cfg=m.param;}catch(x){}});"
                + "function save(){var m=document.getElementById('m');if(!cfg){m.textContent='未取得登录信息';return;}"
                + "var base=cfg.baseUrl||'';if(base&&base.slice(-1)!=='/')base+='/';var h={'Content-Type':'application/json'};"
                + "for(var k in (cfg.header||{}))if(k!=='uid')h[k]=String(cfg.header[k]);"
                + "var body={title:document.getElementById('t').value,content:document.getElementById('c').value,gameType:'"
                + esc(i == null ? "6" : i.gameType) + "'};" + (id.isEmpty() ? "" : "body.id='" + id + "';")
                + "fetch(base+'fm/saveUserDefineTask',{method:'POST',headers:h,body:JSON.stringify(body)}).then(function(r){return r.json();})"
                + ".then(function(j){if(j.code===0){bridge({action:'editTaskSuccess',param:j.data});bridge({action:'cocosDismiss'});}"
                + "else m.textContent=j.msg;}).catch(function(e){m.textContent=String(e);});}</script>");
    }

    private static String card(BaziServer s, BaziServer.P p) {
        BaziServer.Item i;
        try {
            i = s.items.get(Integer.parseInt(p.s("id")));
        } catch (NumberFormatException e) {
            i = null;
        }
        if (i == null) {
            return html("卡片", "<p>卡片不存在或已删除。</p>");
        }
        JsonObject data = BaziServer.obj("lines", i.lines);
        return html((i.emoji == null ? "" : i.emoji + " ") + i.title, "<p class=\"big\" id=\"q\">点下面的按钮抽一张</p>"
                + "<button onclick=\"draw()\">抽一张</button><p>共 " + i.lines.size() + " 张 · 卡片码 " + i.id + "</p><script>"
                + "var d=" + BaziServer.GSON.toJson(data).replace("</", "<\\/") + ";function draw(){document.getElementById('q').textContent="
                + "d.lines[Math.floor(Math.random()*d.lines.length)];}</script>");
    }
}
