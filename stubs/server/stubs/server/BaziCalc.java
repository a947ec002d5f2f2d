// Stand-in for the app's own backend (which can't be had): the birth-chart arithmetic behind it —
// date parsing, true solar time, the eight characters and lunar dates (cn.6tail:lunar), the match
// of two charts (合盘) and the wealth reading (财运).
package stubs.server;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.util.LunarUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BaziCalc {

    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm");
    static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    static final String WX = "木火土金水";
    private static final String GAN_WX = "木木火火土土金金水水";
    private static final String ZHI_WX = "水土木木土火火土金金土水";
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+?(闰)?(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2})\\D+(\\d{1,2}))?");

    /** Longitudes (°E) of municipalities, provincial capitals and other large cities; names without 市. */
    private static final Map<String, Double> LNG = new HashMap<>();

    static {
        String table = "北京116.41 天津117.20 上海121.47 重庆106.55 石家庄114.51 太原112.55 呼和浩特111.75 沈阳123.43 "
                + "大连121.61 长春125.32 哈尔滨126.53 南京118.80 苏州120.58 无锡120.31 杭州120.16 宁波121.55 温州120.70 "
                + "合肥117.23 福州119.30 厦门118.09 泉州118.68 南昌115.86 济南117.12 青岛120.38 烟台121.45 郑州113.63 "
                + "洛阳112.45 武汉114.31 长沙112.94 广州113.26 深圳114.06 东莞113.75 佛山113.12 珠海113.58 汕头116.68 "
                + "南宁108.37 桂林110.29 海口110.20 三亚109.51 成都104.07 贵阳106.63 昆明102.83 拉萨91.11 西安108.94 "
                + "兰州103.83 西宁101.78 银川106.23 乌鲁木齐87.62 喀什75.99 香港114.17 澳门113.54 台北121.56 高雄120.31";
        for (String e : table.split(" ")) {
            int i = 0;
            while (!Character.isDigit(e.charAt(i))) {
                i++;
            }
            LNG.put(e.substring(0, i), Double.parseDouble(e.substring(i)));
        }
    }

    private BaziCalc() {
    }

    /** Reads "yyyy年MM月dd日 HH:mm" (any separators; time optional; "闰" before the month = leap month, given negative). */
    static int[] parseYmdHm(String s) {
        Matcher m = s == null ? null : DATE.matcher(s);
        if (m == null || !m.find()) {
            return null;
        }
        int[] v = new int[5];
        for (int i = 0; i < 5; i++) {
            String g = m.group(i < 1 ? 1 : i + 2);
            v[i] = g == null ? 0 : Integer.parseInt(g);
        }
        v[1] = m.group(2) == null ? v[1] : -v[1];
        return v;
    }

    /** The clock time of a Gregorian date string, or null. */
    static LocalDateTime parseSolar(String s) {
        int[] v = parseYmdHm(s);
        try {
            return v == null ? null : LocalDateTime.of(v[0], v[1], v[2], v[3], v[4]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A lunar date string (negative month = leap month) converted to Gregorian clock time, or null. */
    static LocalDateTime parseLunar(String s) {
        int[] v = parseYmdHm(s);
        try {
            Solar so = Lunar.fromYmdHms(v[0], v[1], v[2], v[3], v[4], 0).getSolar();
            return LocalDateTime.of(so.getYear(), so.getMonth(), so.getDay(), so.getHour(), so.getMinute());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String format(LocalDateTime t) {
        return t.format(APP_DATE);
    }

    /** Longitude of a district or city by name ("西城区", "北京市", "北京"); null if not in the table. */
    static Double longitude(String... names) {
        for (String n : names) {
            if (n == null || n.trim().isEmpty()) {
                continue;
            }
            String k = n.trim();
            for (String suffix : new String[]{"特别行政区", "市", "区", "县"}) {
                if (k.endsWith(suffix) && k.length() > suffix.length()) {
                    k = k.substring(0, k.length() - suffix.length());
                    break;
                }
            }
            Double v = LNG.get(k);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Equation of time in minutes (NOAA series) at the given Beijing-time clock time. */
    static double equationOfTime(LocalDateTime t) {
        double hourUtc = t.getHour() + t.getMinute() / 60.0 - 8;
        double g = 2 * Math.PI / (t.toLocalDate().isLeapYear() ? 366 : 365) * (t.getDayOfYear() - 1 + (hourUtc - 12) / 24);
        return 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
    }

    /** True solar time: Beijing clock time + (lng-120)*4 min (mean solar time) + equation of time. */
    static LocalDateTime trueSolarTime(LocalDateTime clock, double lng) {
        double minutes = (lng - 120) * 4 + equationOfTime(clock);
        return clock.plusSeconds(Math.round(minutes * 60));
    }

    static Lunar lunar(LocalDateTime t) {
        return Solar.fromYmdHms(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), 0).getLunar();
    }

    static List<String> pillars(EightChar ec) {
        List<String> l = new ArrayList<>();
        l.add(ec.getYear());
        l.add(ec.getMonth());
        l.add(ec.getDay());
        l.add(ec.getTime());
        return l;
    }

    static String lunarText(Lunar l) {
        return l.getYearInGanZhi() + "年" + l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** A birth chart: the clock time given, the true solar time when a longitude is known, and its pillars. */
    static final class Chart {
        final LocalDateTime clock;
        final LocalDateTime solar;
        final Double lng;
        final Lunar lunar;
        final EightChar ec;

        Chart(LocalDateTime clock, Double lng) {
            this.clock = clock;
            this.lng = lng;
            this.solar = lng == null ? clock : trueSolarTime(clock, lng);
            this.lunar = lunar(solar);
            this.ec = lunar.getEightChar();
        }

        List<String> times() {
            return pillars(ec);
        }

        String dayMaster() {
            return ec.getDayGan() + wxOfGan(ec.getDayGan());
        }

        /** The zodiac sign's place (0 = 子, the rat), years turning at 立春. */
        int zodiacIndex() {
            return lunar.getYearZhiIndexByLiChun();
        }

        /** The eight characters one by one. */
        List<String> chars() {
            List<String> l = new ArrayList<>();
            for (String p : times()) {
                l.add(p.substring(0, 1));
                l.add(p.substring(1, 2));
            }
            return l;
        }

        /** Counts of 木火土金水 among the eight characters. */
        int[] wuXing() {
            int[] c = new int[5];
            List<String> ch = chars();
            for (int i = 0; i < ch.size(); i++) {
                c[WX.indexOf(i % 2 == 0 ? wxOfGan(ch.get(i)) : wxOfZhi(ch.get(i)))]++;
            }
            return c;
        }

        List<String> shiShen() {
            List<String> l = new ArrayList<>();
            l.add(ec.getYearShiShenGan());
            l.add(ec.getMonthShiShenGan());
            l.add(ec.getTimeShiShenGan());
            l.addAll(ec.getYearShiShenZhi());
            l.addAll(ec.getMonthShiShenZhi());
            l.addAll(ec.getDayShiShenZhi());
            l.addAll(ec.getTimeShiShenZhi());
            return l;
        }

        /** 大运 after the start of luck (app gender 0 = male, 1 = female). */
        List<DaYun> daYun(int appGender) {
            List<DaYun> l = new ArrayList<>();
            for (DaYun d : ec.getYun(appGender == 0 ? 1 : 0).getDaYun()) {
                if (d.getIndex() > 0) {
                    l.add(d);
                }
            }
            return l;
        }
    }

    static String wxOfGan(String g) {
        return String.valueOf(GAN_WX.charAt(GAN.indexOf(g)));
    }

    static String wxOfZhi(String z) {
        return String.valueOf(ZHI_WX.charAt(ZHI.indexOf(z)));
    }

    /** Element a produces element b (木→火→土→金→水→木). */
    private static boolean sheng(String a, String b) {
        return (WX.indexOf(a) + 1) % 5 == WX.indexOf(b);
    }

    /** Element a overcomes element b (木→土→水→火→金→木). */
    private static boolean ke(String a, String b) {
        return (WX.indexOf(a) + 2) % 5 == WX.indexOf(b);
    }

    /** Relation of two earthly branches with a score: 六合, 三合, 冲, 害, 比和 or none. */
    private static Object[] zhiRelation(String a, String b, int weight) {
        int i = ZHI.indexOf(a), j = ZHI.indexOf(b);
        if ((i + j) % 12 == 1) {
            return new Object[]{"六合", weight};
        } else if (i != j && i % 4 == j % 4) {
            return new Object[]{"三合", weight * 2 / 3};
        } else if (Math.abs(i - j) == 6) {
            return new Object[]{"相冲", -weight};
        } else if ((i + j) % 12 == 7) {
            return new Object[]{"相害", -weight * 2 / 3};
        } else if (i == j && "辰午酉亥".contains(a)) {
            return new Object[]{"自刑", -weight / 3};
        } else if (i == j) {
            return new Object[]{"比和", weight / 4};
        }
        return new Object[]{"无刑冲合害", 0};
    }

    /** The match of two charts: [score 0..100, level, reasons...]. */
    static List<String> match(Chart a, Chart b) {
        List<String> why = new ArrayList<>();
        int score = 60;
        Object[] y = zhiRelation(a.ec.getYearZhi(), b.ec.getYearZhi(), 12);
        score += (Integer) y[1];
        why.add("生肖（年支）" + a.ec.getYearZhi() + a.lunar.getYearShengXiaoExact() + "与" + b.ec.getYearZhi()
                + b.lunar.getYearShengXiaoExact() + "：" + y[0] + signed((Integer) y[1]));
        Object[] d = zhiRelation(a.ec.getDayZhi(), b.ec.getDayZhi(), 15);
        score += (Integer) d[1];
        why.add("夫妻宫（日支）" + a.ec.getDayZhi() + "与" + b.ec.getDayZhi() + "：" + d[0] + signed((Integer) d[1]));
        String ga = a.ec.getDayGan(), gb = b.ec.getDayGan();
        String wa = wxOfGan(ga), wb = wxOfGan(gb);
        int g;
        String rel;
        if (Math.abs(GAN.indexOf(ga) - GAN.indexOf(gb)) == 5) {
            g = 15;
            rel = "天干五合";
        } else if (sheng(wa, wb) || sheng(wb, wa)) {
            g = 8;
            rel = sheng(wa, wb) ? wa + "生" + wb : wb + "生" + wa;
        } else if (ke(wa, wb) || ke(wb, wa)) {
            g = -8;
            rel = ke(wa, wb) ? wa + "克" + wb : wb + "克" + wa;
        } else {
            g = 4;
            rel = "同为" + wa;
        }
        score += g;
        why.add("日主 " + ga + wa + "与" + gb + wb + "：" + rel + signed(g));
        int[] ca = a.wuXing(), cb = b.wuXing();
        int weakA = argMin(ca), weakB = argMin(cb);
        if (argMax(cb) == weakA) {
            score += 5;
            why.add("对方" + WX.charAt(weakA) + "旺，补己之缺" + signed(5));
        }
        if (argMax(ca) == weakB) {
            score += 5;
            why.add("己方" + WX.charAt(weakB) + "旺，补对方之缺" + signed(5));
        }
        score = Math.max(0, Math.min(100, score));
        String level = score >= 85 ? "上等婚配" : score >= 70 ? "中上婚配" : score >= 55 ? "中等婚配" : "下等婚配";
        List<String> out = new ArrayList<>();
        out.add(String.valueOf(score));
        out.add(level);
        out.addAll(why);
        return out;
    }

    /** Wealth reading: [summary lines..., "|", 大运 lines...]. */
    static List<String> money(Chart c, int appGender) {
        List<String> out = new ArrayList<>();
        String dg = c.ec.getDayGan();
        String self = wxOfGan(dg);
        String cai = String.valueOf(WX.charAt((WX.indexOf(self) + 2) % 5));
        int zheng = 0, pian = 0, shiShang = 0, biJie = 0;
        for (String s : c.shiShen()) {
            zheng += "正财".equals(s) ? 1 : 0;
            pian += "偏财".equals(s) ? 1 : 0;
            shiShang += "食神".equals(s) || "伤官".equals(s) ? 1 : 0;
            biJie += "比肩".equals(s) || "劫财".equals(s) ? 1 : 0;
        }
        int[] wx = c.wuXing();
        String yin = String.valueOf(WX.charAt((WX.indexOf(self) + 4) % 5));
        int support = wx[WX.indexOf(self)] + wx[WX.indexOf(yin)];
        boolean strong = support >= 4;
        out.add("日主" + dg + self + "，以" + cai + "为财；" + (strong ? "身强" : "身弱") + "（同类与生扶 " + support + "/8）");
        out.add("十神（含藏干）：正财 " + zheng + "，偏财 " + pian + "，食伤 " + shiShang + "，比劫 " + biJie);
        int all = zheng + pian;
        if (all == 0) {
            out.add("财星不显：宜凭专业技艺、稳定收入求财，不宜投机。");
        } else if (strong) {
            out.add("身强能任财：" + (pian > zheng ? "偏财旺，利经营、投资。" : "正财为主，利工薪、稳健积累。"));
        } else if (all >= 3) {
            out.add("身弱财多：财多身弱，宜合作求财、量力而行。");
        } else {
            out.add("身弱有财：逢印比扶身之运方能得财。");
        }
        if (shiShang > 0 && all > 0) {
            out.add("食伤生财：可凭才华、口才、手艺获利。");
        }
        if (biJie >= 3) {
            out.add("比劫较多：慎防合伙分财、借贷破财。");
        }
        out.add("|");
        for (DaYun d : c.daYun(appGender)) {
            String gz = d.getGanZhi();
            String gs = LunarUtil.SHI_SHEN_GAN.get(dg + gz.substring(0, 1));
            String zs = LunarUtil.SHI_SHEN_GAN.get(dg + LunarUtil.ZHI_HIDE_GAN.get(gz.substring(1)).get(0));
            boolean rich = gs.endsWith("财") || zs.endsWith("财");
            out.add(d.getStartYear() + "–" + d.getEndYear() + "（" + d.getStartAge() + "–" + d.getEndAge() + "岁）" + gz
                    + "：" + gs + "/" + zs + (rich ? "，财运旺" : ""));
        }
        return out;
    }

    private static String signed(int v) {
        return v == 0 ? "" : "（" + (v > 0 ? "+" : "") + v + "）";
    }

    private static int argMin(int[] a) {
        int k = 0;
        for (int i = 1; i < a.length; i++) {
            k = a[i] < a[k] ? i : k;
        }
        return k;
    }

    private static int argMax(int[] a) {
        int k = 0;
        for (int i = 1; i < a.length; i++) {
            k = a[i] > a[k] ? i : k;
        }
        return k;
    }
}
