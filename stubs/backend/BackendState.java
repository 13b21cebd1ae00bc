/*
 * Part of the stand-in for the app's server (see BackendServer), which can't be had: the state
 * (users and tokens, balance ledger, daily streak, giveaway codes, tasks, withdrawals, referrals,
 * tickets, payments) and the answer of every endpoint, computed from the request and that state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class BackendState {

    static final int WELCOME_BONUS = 50;
    static final int REFER_BONUS = 100;
    static final int HIGH_POINTS = 100;
    static final int PAGE_SIZE = 5;
    static final double POINT_VALUE = 0.01;
    static final int[] DAY_POINTS = {5, 10, 15, 20, 25, 30, 50};
    static final String FEATURED_TASK = "104";
    static final String APP_LINK = "https://play.google.com/store/apps/details?id=app.galtarex.topgames.dailyrewards";
    static final String UPI = "^[a-zA-Z0-9._-]{2,256}@[a-zA-Z]{2,64}$";

    // id, title, description, points, isShareTask, shareTaskPoint, tagList
    static final String[][] TASKS = {
            {"101", "Install Ludo Star", "Install the game and finish one match", "150", "1", "30", "Game, Easy"},
            {"102", "Sign up on ShopKart", "Create an account and verify your email", "80", "0", "0", "Shopping"},
            {"103", "Play Word Crush", "Reach level 5 in Word Crush", "120", "1", "20", "Game"},
            {"104", "Open a savings account", "Complete the KYC of a zero balance account", "300", "1", "50", "Finance, Hot"},
            {"105", "Rate a recipe app", "Install the app and rate it", "40", "0", "0", "Easy"},
            {"106", "Try FitTrack", "Log your first workout", "60", "0", "0", "Health"},
            {"107", "Play Bubble Pop", "Clear 10 levels", "200", "1", "40", "Game, Hot"},
            {"108", "Join a survey panel", "Answer the profile survey", "90", "0", "0", "Survey"},
            {"109", "Install a news app", "Read three articles", "30", "0", "0", "Easy, New"},
            {"110", "Play Car Racer", "Win one race", "110", "0", "0", "Game, New"},
            {"111", "Create a trading account", "Sign up and finish the tutorial", "250", "1", "50", "Finance"},
            {"112", "Try a music app", "Listen to one playlist", "20", "0", "0", "Easy"}};
    // id, title, description, points, delay seconds
    static final String[][] QUICK_TASKS = {
            {"q1", "Visit today's deals", "Open the deals page", "5", "10"},
            {"q2", "Watch a short video", "Watch the video till the end", "10", "15"},
            {"q3", "Read the tip of the day", "Open today's tip", "5", "5"}};
    // code, points, title, description, screenNo of its task
    static final String[][] CODES = {
            {"WELCOME50", "50", "Welcome code", "Claim 50 points once", "4"},
            {"DAILY25", "25", "Daily code", "Claim 25 points once", "4"},
            {"TASK100", "100", "Task code", "Complete a task, then claim 100 points", "2"}};
    // type, title, isActive, input check (upi, mobile, email)
    static final String[][] WITHDRAW_TYPES = {
            {"1", "UPI", "1", "upi"}, {"2", "Paytm Wallet", "1", "mobile"},
            {"3", "Google Play Gift Card", "1", "email"}, {"4", "Amazon Gift Card", "0", "email"}};
    // option type, withdraw type, title, minPoint, amount, inputType, label, hintName
    static final String[][] WITHDRAW_OPTIONS = {
            {"101", "1", "UPI Rs 10", "1000", "Rs 10", "0", "Enter your UPI ID", "name@bank"},
            {"102", "1", "UPI Rs 25", "2500", "Rs 25", "0", "Enter your UPI ID", "name@bank"},
            {"201", "2", "Paytm Rs 10", "1000", "Rs 10", "1", "Enter your Paytm number", "10 digit mobile number"},
            {"301", "3", "Google Play Rs 10", "1000", "Rs 10", "0", "Enter your email", "name@example.com"},
            {"302", "3", "Google Play Rs 50", "5000", "Rs 50", "0", "Enter your email", "name@example.com"},
            {"401", "4", "Amazon Rs 50", "5000", "Rs 50", "0", "Enter your email", "name@example.com"}};

    static final class User {
        String id, token, email, firstName, lastName, image, referralCode, referredBy;
        int balance, lastClaimedDay;
        LocalDate lastClaimDate;
        final List<JsonObject> history = new ArrayList<>();
        final Set<String> codesUsed = new HashSet<>(), tasksDone = new HashSet<>(), quickDone = new HashSet<>();
        final Map<String, Integer> shares = new HashMap<>();
    }

    final Map<String, User> byToken = new HashMap<>();
    final Map<String, User> byEmail = new HashMap<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    int dayOffset;
    /** The referral share image, served by BackendServer on the loopback interface. */
    String shareImage = "";
    private int seq = 1000;

    LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    private String now() {
        return LocalDateTime.now().plusDays(dayOffset).format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH));
    }

    /** Answers one request; user is null for the guest. */
    JsonObject answer(String endpoint, User user, JsonObject q, boolean hasFile) {
        switch (endpoint) {
            case "Login": return login(q);
            case "getHomeData": return homeData(user);
            case "getWalletBalance": return with(ok(), "earningPoint", points(user));
            case "getDailyAsync": return daily(user);
            case "getPointHistory": return history(user, field(q, "UTR4YGDFX"), field(q, "DFGW3ETGDX"));
            case "getReferAsync": return refer(user);
            case "getTaskOfferList": return taskList(user, field(q, "KGH6YFGD"), field(q, "FGE54R3FG"));
            case "getTaskDetails": return taskDetails(field(q, "DFW435S"));
            case "getGiveAwayList": return giveAwayList(user);
            case "getWithdrawalType": return withdrawTypes();
            case "getWithdrawTypeList": return withdrawList(field(q, "SDTR54SS"));
            case "validateUpiId": return field(q, "UPI45VLD").matches(UPI) ? with(ok(), "message", "UPI ID verified") : err("0", "Invalid UPI ID");
            case "getTicketDetails": return ticketDetails(user, field(q, "IFGY4E5D"));
            default: break;
        }
        if (user == null) {
            return err("0", "Please login to continue");
        }
        switch (endpoint) {
            case "saveDailyBonus": return saveDaily(user, field(q, "IGH45YHG"));
            case "saveGiveAway": return saveGiveAway(user, field(q, "DRT4TDF").trim().toUpperCase(Locale.ROOT));
            case "saveQuickTask": return saveQuickTask(user, field(q, "QTK45IDX"));
            case "shareTaskOffer": return shareTask(user, field(q, "P78RTGFC"));
            case "taskImageUpload": return completeTask(user, field(q, "TIU45TID"), hasFile);
            case "getUserProfile": return with(ok(), "userDetails", userDetails(user), "homeNote", "<p>Your account</p>");
            case "deleteAccount": return deleteAccount(user);
            case "redeemPoints": return redeem(user, field(q, "KJHG45RD"), field(q, "MNB45RDX").trim());
            case "paymentDetails": return paymentDetails(user, field(q, "DFT4RTDRDF"));
            case "scanAndPay": return scanAndPay(user, q);
            case "getPaymentStatus": return paymentStatus(user, field(q, "ZD45FDSFF"));
            case "submitFeedback": return submitFeedback(user, field(q, "FDB45MSG").trim(), hasFile);
            default: return err("0", "Unknown request");
        }
    }

    // ---- account

    private JsonObject login(JsonObject q) {
        String email = field(q, "MERT5Y4X").trim().toLowerCase(Locale.ROOT);
        String key = email.isEmpty() ? field(q, "ZDF234DF").trim() : email;
        if (key.isEmpty()) {
            return err("0", "Please sign in with an email account");
        }
        User user = byEmail.get(key);
        if (user == null) {
            String typed = field(q, "ITRG54SW").trim();
            String code = typed.isEmpty() ? referralFrom(field(q, "DGHDFGH1")) : typed;
            User referrer = code.isEmpty() ? null : byReferralCode(code);
            if (referrer == null && !typed.isEmpty()) {
                return err("0", "Invalid referral code");
            }
            user = new User();
            user.id = String.valueOf(++seq);
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.email = email;
            user.referralCode = newReferralCode();
            byEmail.put(key, user);
            byToken.put(user.token, user);
            user.firstName = field(q, "IGH45DSF");
            user.lastName = field(q, "QDFWEQ46G");
            user.image = field(q, "LDGHERT5Y5");
            credit(user, "0", "Welcome bonus", WELCOME_BONUS, "");
            if (referrer != null) {
                user.referredBy = referrer.id;
                String name = (user.firstName + " " + user.lastName).trim();
                credit(referrer, "13", "Referral income: " + name, REFER_BONUS, user.image);
                referrer.history.add(row("16", name + " joined", REFER_BONUS, user.image));
            }
        }
        return with(ok(), "message", "Login successful", "userDetails", userDetails(user), "userToken", user.token);
    }

    private String referralFrom(String referData) {
        for (String part : referData.split("&")) {
            if (part.startsWith("utm_content=")) {
                return part.substring("utm_content=".length()).trim();
            }
        }
        return referData.contains("=") ? "" : referData.trim();
    }

    private User byReferralCode(String code) {
        for (User u : byEmail.values()) {
            if (u.referralCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    private String newReferralCode() {
        String code;
        do {
            code = UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase(Locale.ROOT);
        } while (byReferralCode(code) != null);
        return code;
    }

    private JsonObject userDetails(User u) {
        return obj("userId", u.id, "userToken", u.token, "earningPoint", String.valueOf(u.balance), "emailId", u.email,
                "firstName", u.firstName, "lastName", u.lastName, "profileImage", u.image);
    }

    private JsonObject deleteAccount(User u) {
        byToken.remove(u.token);
        byEmail.values().remove(u);
        return with(ok(), "message", "Your account has been deleted", "earningPoint", "0");
    }

    // ---- ledger

    private JsonObject row(String type, String title, int points, String icon) {
        return obj("type", type, "title", title, "points", String.valueOf(points), "icon", icon, "entryDate", now(), "comment", "");
    }

    void credit(User u, String type, String title, int points, String icon) {
        u.balance += points;
        u.history.add(row(type, title, points, icon));
    }

    private static String points(User u) {
        return u == null ? "0" : String.valueOf(u.balance);
    }

    private JsonObject history(User u, String type, String page) {
        JsonArray rows = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        if (u != null) {
            for (int i = u.history.size() - 1; i >= 0; i--) {
                String t = u.history.get(i).get("type").getAsString();
                if (type.equals(t) || (type.isEmpty() || type.equals("0")) && !t.equals("16")) {
                    all.add(u.history.get(i));
                }
            }
        }
        int current = Math.max(1, toInt(page, 1));
        all.subList(Math.min(all.size(), (current - 1) * 20), Math.min(all.size(), current * 20)).forEach(rows::add);
        return with(ok(), "walletList", rows, "data", rows, "totalPage", (all.size() + 19) / 20, "totalIteam", all.size(),
                "currentPage", String.valueOf(current), "homeNote", "<p>Your points history</p>", "earningPoint", points(u));
    }

    // ---- home

    private JsonObject homeData(User u) {
        JsonArray sections = new JsonArray();
        sections.add(section("singleslider", "Earn Daily", null, items(
                item("4", "Daily Login", "Claim points every day"), item("5", "Giveaway Codes", "Redeem a code for points"))));
        JsonArray top = new JsonArray();
        JsonArray list = new JsonArray();
        for (String[] t : openTasks(u, true)) {
            (top.size() < 5 ? top : list).add(with(item("3", t[1], t[2]), "id", t[0], "taskId", t[0], "points", t[3],
                    "isNewLable", t[6].contains("New") ? "1" : "0", "tagList", t[6]));
        }
        sections.add(section("horizontaltask", "Top Tasks", null, top));
        JsonArray quick = new JsonArray();
        for (String[] t : QUICK_TASKS) {
            if (u == null || !u.quickDone.contains(t[0])) {
                quick.add(with(item("17", t[1], t[2]), "id", t[0], "points", t[3], "delay", t[4], "url", "https://example.com/quick/" + t[0]));
            }
        }
        sections.add(section("Quicktask", "Quick Tasks", null, quick));
        sections.add(section("taskList", "More Tasks", null, list));
        sections.add(section("earnOffer", "Offerwalls", "2", items(
                item("14", "AlvaRel Offers", "Complete offers"), item("15", "AdJump", "Play and earn"), item("16", "Playtime", "Play games"))));
        sections.add(section("grid", "Explore", "3", items(item("7", "Wallet", ""), item("8", "Withdraw", ""), item("6", "Refer", ""),
                item("11", "Scan & Pay", ""), item("12", "Support", ""), with(item("9", "Task History", ""), "id", "11"))));
        sections.add(with(section("pubscaleoffers", "Playtime Games", null, new JsonArray()), "screenNo", "16", "icon", ""));
        JsonObject home = with(ok(), "earningPoint", points(u), "homeDataList", sections,
                "homeSlider", sliders(), "homeNote", "<p>Complete tasks every day to earn more points.</p>",
                "homeDialog", obj("id", "1", "title", "Daily reward", "description", "Your daily login reward is waiting",
                        "image", "", "btnName", "Claim now", "isForce", "0", "isShowEverytime", "0", "packagename", "",
                        "screenNo", "4", "actionUrl", "", "url", ""),
                "exitDialog", obj("title", "Leaving so soon?", "description", "Come back tomorrow for your daily reward",
                        "image", "", "btnName", "Daily login", "btnColor", "#4CAF50", "url", "", "urlAndroid", APP_LINK, "screenNo", "4"),
                "isShowHomeBottomSheet", "1", "bottomGridSpan", "3", "bottomGridTitle", "Earn more", "bottomGridDesc", "Pick a way to earn",
                "bottomname", "Offers", "bottomscreenno", "2",
                "bottomGrid", items(item("2", "Tasks", ""), item("4", "Daily Login", ""), item("5", "Giveaway", "")),
                "isShowFooterTaskIcon", "1", "isShowHotOffers", "1", "hotOffersScreenNo", "2",
                "isFloatFooterScanAndPayShow", "1", "ScanAndPayScreenNo", "11",
                "isShowAdjump", "1", "isShowAlvaRel", "1", "isShowPlaytimeSDK", "1", "isShowSurvey", "0",
                "isShowWhatsAppAuth", "0", "fakeEarningPoint", "0",
                "appVersion", "1.0", "isForceUpdate", "0", "apkUrl", "", "appUrl", APP_LINK, "updateMessage", "",
                "privacyPolicy", "https://example.com/privacy", "termsConditionUrl", "https://example.com/terms",
                "pointValue", String.valueOf(POINT_VALUE), "nextWithdrawAmount", nextWithdraw(u),
                "isShowAccountDeleteOption", "1", "celebrationLottieUrl", "",
                "isShowWelcomeBonusPopup", u == null ? "0" : "1", "welcomeBonus", String.valueOf(WELCOME_BONUS));
        String[] featured = find(TASKS, FEATURED_TASK);
        if (u != null && !u.tasksDone.contains(FEATURED_TASK)) {
            home.add("taskBalance", obj("isTaskBalanceDialog", "1", "id", FEATURED_TASK, "title", featured[1],
                    "description", "Complete this task to move its points into your wallet", "points", featured[3],
                    "endDate", today().plusDays(7).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), "icon", ""));
        }
        if (u != null) {
            home.addProperty("userToken", u.token);
        }
        return home;
    }

    private JsonObject section(String type, String title, String columns, JsonArray data) {
        return obj("type", type, "title", title, "columnCount", columns, "data", data);
    }

    private JsonObject item(String screenNo, String title, String description) {
        return obj("screenNo", screenNo, "title", title, "description", description, "url", "", "id", "", "taskId", "",
                "icon", "", "image", "", "jsonImage", "", "lable", title);
    }

    private JsonArray items(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) {
            a.add(i);
        }
        return a;
    }

    private JsonArray sliders() {
        return items(obj("id", "1", "screenNo", "4", "title", "Daily Login", "url", "", "image", ""),
                obj("id", "2", "screenNo", "5", "title", "Giveaway Codes", "url", "", "image", ""),
                obj("id", "3", "screenNo", "6", "title", "Refer and Earn", "url", "", "image", ""));
    }

    private String nextWithdraw(User u) {
        int cheapest = Integer.MAX_VALUE;
        for (String[] o : WITHDRAW_OPTIONS) {
            if (find(WITHDRAW_TYPES, o[1])[2].equals("1")) {
                cheapest = Math.min(cheapest, Integer.parseInt(o[3]));
            }
        }
        return String.valueOf(Math.max(0, cheapest - (u == null ? 0 : u.balance)));
    }

    // ---- daily login

    private int streak(User u) {
        if (u == null || u.lastClaimDate == null || u.lastClaimDate.isBefore(today().minusDays(1))) {
            return 0;
        }
        return u.lastClaimedDay == DAY_POINTS.length && u.lastClaimDate.isBefore(today()) ? 0 : u.lastClaimedDay;
    }

    private String claimedToday(User u) {
        return u != null && today().equals(u.lastClaimDate) ? "1" : "0";
    }

    private JsonObject daily(User u) {
        JsonArray days = new JsonArray();
        for (int i = 0; i < DAY_POINTS.length; i++) {
            days.add(obj("day_id", String.valueOf(i + 1), "day_points", String.valueOf(DAY_POINTS[i])));
        }
        boolean taskToday = false;
        if (u != null) {
            String date = now().substring(0, 11);
            for (JsonObject r : u.history) {
                taskToday |= r.get("type").getAsString().equals("11") && r.get("entryDate").getAsString().startsWith(date);
            }
        }
        return with(ok(), "earningPoint", points(u), "dailyBonus", obj("data", days, "lastClaimedDay", String.valueOf(streak(u)),
                        "isTodayClaimed", claimedToday(u), "homeNote", "<p>Claim every day; missing a day starts again from day 1.</p>"),
                "isTodayTaskCompleted", taskToday ? "1" : "0", "taskNote", "Complete one task today to earn more points",
                "taskButton", "Complete a task", "screenNo", "2");
    }

    private JsonObject saveDaily(User u, String dayId) {
        int day = toInt(dayId, -1);
        if (claimedToday(u).equals("1")) {
            return with(err("0", "You have already collected today's reward"), "earningPoint", points(u));
        }
        int streak = streak(u);
        if (day != streak + 1 || day > DAY_POINTS.length) {
            boolean missed = u.lastClaimedDay > 0 && u.lastClaimDate.isBefore(today().minusDays(1));
            u.lastClaimedDay = streak;
            return with(missed ? err("2", "You missed a day, so your streak starts again from day 1")
                            : err("0", "Please claim the reward for day " + (streak + 1)),
                    "earningPoint", points(u), "lastClaimedDay", String.valueOf(streak), "isTodayClaimed", "0");
        }
        credit(u, "15", "Daily login day " + day, DAY_POINTS[day - 1], "");
        u.lastClaimedDay = day;
        u.lastClaimDate = today();
        return with(ok(), "message", "You got " + DAY_POINTS[day - 1] + " points", "earningPoint", points(u),
                "lastClaimedDay", String.valueOf(day), "isTodayClaimed", "1");
    }

    // ---- tasks

    /** The row of a table whose first column is id, or null. */
    private static String[] find(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    private List<String[]> openTasks(User u, boolean highestFirst) {
        List<String[]> open = new ArrayList<>();
        for (String[] t : TASKS) {
            if (u == null || !u.tasksDone.contains(t[0])) {
                open.add(t);
            }
        }
        if (highestFirst) {
            open.sort((a, b) -> Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
        }
        return open;
    }

    private JsonObject taskJson(String[] t) {
        return obj("id", t[0], "title", t[1], "description", t[2], "icon", "", "displayImage", "", "isShowBanner", "0",
                "points", t[3], "isShareTask", t[4], "shareTaskPoint", t[5], "bgColor", "#ffffff", "btnColor", "#4CAF50",
                "tagList", t[6], "isShowDetails", t[4], "screenNo", "17", "url", "https://example.com/task/" + t[0]);
    }

    private JsonObject taskList(User u, String filter, String page) {
        boolean highest = filter.equals("1");
        List<String[]> all = openTasks(u, highest);
        int high = 0;
        for (String[] t : all) {
            high += Integer.parseInt(t[3]) >= HIGH_POINTS ? 1 : 0;
        }
        int allCount = all.size();
        if (highest) {
            all.removeIf(t -> Integer.parseInt(t[3]) < HIGH_POINTS);
        }
        int current = Math.max(1, toInt(page, 1));
        JsonArray offers = new JsonArray();
        for (String[] t : all.subList(Math.min(all.size(), (current - 1) * PAGE_SIZE), Math.min(all.size(), current * PAGE_SIZE))) {
            offers.add(taskJson(t));
        }
        JsonArray strip = new JsonArray();
        for (String[] t : openTasks(u, true).subList(0, Math.min(3, allCount))) {
            strip.add(taskJson(t));
        }
        return with(ok(), "earningPoint", points(u), "taskOffers", offers, "allTaskCount", String.valueOf(allCount),
                "highPoinCount", String.valueOf(high), "horizontalTaskList", strip, "horizontalTaskLabel", "Top paying tasks",
                "totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, "currentPage", String.valueOf(current),
                "homeNote", "<p>Complete a task and upload its screenshot to get the points.</p>", "homeSlider", sliders());
    }

    private JsonObject taskDetails(String id) {
        String[] t = find(TASKS, id);
        if (t == null) {
            return err("0", "Task not found");
        }
        return with(ok(), "taskDetails", with(taskJson(t), "btnName", "Start task"), "homeNote", "<p>" + t[2] + "</p>");
    }

    private JsonObject shareTask(User u, String id) {
        String[] t = find(TASKS, id);
        if (t == null || !t[4].equals("1")) {
            return err("0", "This task can't be shared");
        }
        int shared = u.shares.merge(id, 1, Integer::sum);
        String link = referralLink(u) + "%26task%3D" + id;
        return with(ok(), "message", "Shared " + shared + (shared == 1 ? " time" : " times") + ": you get " + t[5]
                        + " points for each friend who completes it",
                "shareMessage", "Earn " + t[3] + " points with \"" + t[1] + "\" on Daily Rewards: " + link, "referralLink", link);
    }

    private JsonObject completeTask(User u, String id, boolean hasFile) {
        String[] t = find(TASKS, id);
        if (t == null) {
            return err("0", "Task not found");
        }
        if (!hasFile) {
            return err("0", "Please attach a screenshot of the completed task");
        }
        if (!u.tasksDone.add(id)) {
            return with(err("2", "You have already completed this task"), "earningPoint", points(u));
        }
        credit(u, "11", t[1], Integer.parseInt(t[3]), "");
        return with(ok(), "message", "Task completed: " + t[3] + " points added", "earningPoint", points(u));
    }

    private JsonObject saveQuickTask(User u, String id) {
        String[] t = find(QUICK_TASKS, id);
        if (t == null) {
            return err("0", "Quick task not found");
        }
        if (!u.quickDone.add(id)) {
            return with(err("2", "You have already completed this quick task"), "earningPoint", points(u));
        }
        credit(u, "11", "Quick task: " + t[1], Integer.parseInt(t[3]), "");
        return with(ok(), "message", "You got " + t[3] + " points", "earningPoint", points(u), "id", id);
    }

    // ---- giveaway

    private JsonObject giveAwayList(User u) {
        JsonArray codes = new JsonArray();
        for (String[] c : CODES) {
            if (u == null || !u.codesUsed.contains(c[0])) {
                codes.add(obj("couponCode", c[0], "title", c[2], "description", c[3], "btnName", "Complete task",
                        "icon", "", "jsonImage", "", "screenNo", c[4]));
            }
        }
        JsonArray social = items(obj("icon", "", "title", "Telegram", "isBlink", "1", "url", "https://t.me/dailyrewards"),
                obj("icon", "", "title", "YouTube", "isBlink", "0", "url", "https://www.youtube.com/@dailyrewards"));
        return with(ok(), "socialMedia", social, "giveawayCodeList", codes, "homeNote", "<p>New codes every week on our channels.</p>");
    }

    private JsonObject saveGiveAway(User u, String code) {
        String[] c = find(CODES, code);
        if (c == null) {
            return with(err("0", "Invalid or expired code"), "btn_name", "Ok", "earningPoint", points(u));
        }
        if (!u.codesUsed.add(code)) {
            return with(err("2", "You have already used this code"), "btn_name", "Ok", "earningPoint", points(u));
        }
        credit(u, "19", "Giveaway code " + code, Integer.parseInt(c[1]), "");
        return with(ok(), "message", "Code applied", "couponPoints", c[1], "earningPoint", points(u));
    }

    // ---- refer

    private String referralLink(User u) {
        return APP_LINK + "&referrer=utm_source%3Dapp_referral%26utm_content%3D" + u.referralCode;
    }

    private JsonObject refer(User u) {
        int count = 0;
        int income = 0;
        if (u != null) {
            for (JsonObject r : u.history) {
                String t = r.get("type").getAsString();
                count += t.equals("16") ? 1 : 0;
                income += t.equals("13") ? r.get("points").getAsInt() : 0;
            }
        }
        String code = u == null ? "" : u.referralCode;
        String link = u == null ? APP_LINK : referralLink(u);
        String message = "Join Daily Rewards with my code " + code + " and earn points every day: " + link;
        return with(ok(), "earningPoint", points(u), "referralCode", code, "referralLink", link, "shareMessage", message,
                "shareMessageWhatsApp", "*Daily Rewards* " + message, "shareImage", shareImage,
                "totalreferCount", String.valueOf(count), "totalReferralIncome", String.valueOf(income),
                "howToWork", items(obj("title", "Share your code", "description", "Send your link or code to friends"),
                        obj("title", "Friend signs in", "description", "Your friend signs in with your code"),
                        obj("title", "Get " + REFER_BONUS + " points", "description", "Points are added to your wallet")),
                "homeNote", "<p>You get " + REFER_BONUS + " points for every friend.</p>");
    }

    // ---- withdraw

    private JsonObject withdrawTypes() {
        JsonArray types = new JsonArray();
        for (String[] t : WITHDRAW_TYPES) {
            types.add(obj("type", t[0], "title", t[1], "isActive", t[2], "background", ""));
        }
        return with(ok(), "type", types, "homeSlider", sliders());
    }

    private JsonObject withdrawList(String type) {
        String[] t = find(WITHDRAW_TYPES, type);
        if (t == null || !t[2].equals("1")) {
            return err("0", t == null ? "Invalid withdraw type" : t[1] + " is coming soon");
        }
        JsonArray list = new JsonArray();
        for (String[] o : WITHDRAW_OPTIONS) {
            if (o[1].equals(type)) {
                list.add(obj("type", o[0], "title", o[2], "minPoint", o[3], "amount", o[4], "icon", "", "bgImage", "",
                        "inputType", o[5], "label", o[6], "hintName", o[7]));
            }
        }
        return with(ok(), "withdrawList", list, "isRateus", "1", "homeNote", "<p>Withdrawals are processed within 24 hours.</p>");
    }

    private JsonObject redeem(User u, String optionType, String account) {
        String[] o = find(WITHDRAW_OPTIONS, optionType);
        String[] t = o == null ? null : find(WITHDRAW_TYPES, o[1]);
        if (t == null || !t[2].equals("1")) {
            return with(err("0", "Invalid withdraw option"), "earningPoint", points(u));
        }
        String check = t[3].equals("upi") ? UPI : t[3].equals("mobile") ? "^[6-9][0-9]{9}$" : "^[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}$";
        if (!account.matches(check)) {
            return with(err("0", "Please enter a valid " + o[6].replace("Enter your ", "")), "earningPoint", points(u));
        }
        int cost = Integer.parseInt(o[3]);
        if (u.balance < cost) {
            return with(err("0", "Not enough points: you need " + cost), "earningPoint", points(u));
        }
        String txn = "TXN" + (++seq);
        u.balance -= cost;
        u.history.add(with(row("17", o[2], cost, ""), "txnID", txn, "mobileNo", account, "withdraw_type", t[1],
                "isDeliverd", "0", "deliveryDate", "", "couponeCode", "", "raisedTicketId", "", "comment", "Pending"));
        return with(ok(), "message", "Your withdrawal request of " + o[4] + " has been received", "txnStatus", "0",
                "txnID", txn, "earningPoint", points(u), "nextWithdrawAmount", nextWithdraw(u));
    }

    // ---- scan and pay

    private JsonObject paymentDetails(User u, String amount) {
        int cost = toPoints(amount);
        if (cost <= 0) {
            return err("0", "Please enter a valid amount");
        }
        if (u.balance < cost) {
            return with(err("0", "Not enough points: Rs " + amount + " needs " + cost + " points"), "earningPoint", points(u));
        }
        return with(ok(), "message", "Pay Rs " + amount + " with " + cost + " points", "earningPoint", points(u),
                "withdrawnPoints", String.valueOf(cost), "payment", obj("title", "Pay Rs " + amount, "points", String.valueOf(cost),
                        "comment", "Balance after payment: " + (u.balance - cost)));
    }

    private JsonObject scanAndPay(User u, JsonObject q) {
        String amount = field(q, "W43DFSDFD");
        String address = field(q, "E34RFDFDF").trim();
        int cost = toPoints(amount);
        if (cost <= 0 || !address.matches(UPI)) {
            return with(err("0", "Invalid payment details"), "earningPoint", points(u));
        }
        if (u.balance < cost) {
            return with(err("0", "Not enough points: you need " + cost), "earningPoint", points(u));
        }
        String id = field(q, "HFG3E4FX").isEmpty() ? "PAY" + (++seq) : field(q, "HFG3E4FX");
        if (payments.containsKey(id)) {
            return with(err("0", "This payment has already been made"), "earningPoint", points(u));
        }
        String txn = "TXN" + (++seq);
        u.balance -= cost;
        JsonObject row = with(row("17", "Scan and Pay Rs " + amount, cost, ""), "txnID", txn, "mobileNo", address,
                "withdraw_type", "Scan and Pay", "isDeliverd", "1", "deliveryDate", now(), "couponeCode", "",
                "raisedTicketId", "", "comment", "Order " + field(q, "OH6YGFZX"), "userId", u.id);
        u.history.add(row);
        payments.put(id, row);
        return with(ok(), "message", "Paid Rs " + amount + " to " + address, "txnID", txn, "txnStatus", "1",
                "earningPoint", points(u), "entryDate", row.get("entryDate").getAsString(), "deliveryDate", row.get("deliveryDate").getAsString());
    }

    private JsonObject paymentStatus(User u, String id) {
        JsonObject p = payments.values().stream().filter(r -> r.get("txnID").getAsString().equals(id)).findFirst().orElse(null);
        if (p == null || !p.get("userId").getAsString().equals(u.id)) {
            return err("0", "Transaction not found");
        }
        return with(ok(), "message", p.get("isDeliverd").getAsString().equals("1") ? "Payment successful" : "Payment pending",
                "txnID", p.get("txnID").getAsString(), "txnStatus", p.get("isDeliverd").getAsString(), "earningPoint", points(u),
                "entryDate", p.get("entryDate").getAsString(), "deliveryDate", p.get("deliveryDate").getAsString());
    }

    private static int toPoints(String amount) {
        try {
            return (int) Math.ceil(Double.parseDouble(amount.trim()) / POINT_VALUE);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- support

    private JsonObject submitFeedback(User u, String message, boolean hasFile) {
        if (message.isEmpty()) {
            return err("0", "Please write your feedback");
        }
        String id = "TKT" + (++seq);
        tickets.add(obj("ticketId", id, "userId", u.id, "query", message, "image", hasFile ? "attached" : "", "reply", ""));
        return with(ok(), "message", "Thank you! Your ticket id is " + id, "ticketId", id, "query", message);
    }

    private JsonObject ticketDetails(User u, String id) {
        JsonObject answer = with(ok(), "homeNote", "<p>We reply within 24 hours.</p>", "data", items(
                obj("Q", "How do I earn points?", "A", "Complete tasks, claim the daily login and redeem giveaway codes."),
                obj("Q", "When is my withdrawal paid?", "A", "Withdrawals are processed within 24 hours."),
                obj("Q", "How does referral work?", "A", "You get " + REFER_BONUS + " points when a friend signs in with your code.")));
        JsonObject ticket = null;
        for (JsonObject t : tickets) {
            if (u != null && t.get("userId").getAsString().equals(u.id) && (id.isEmpty() || t.get("ticketId").getAsString().equals(id))) {
                ticket = t;
            }
        }
        if (ticket == null) {
            return id.isEmpty() ? answer : err("0", "Ticket not found");
        }
        return with(answer, "ticketId", ticket.get("ticketId").getAsString(), "query", ticket.get("query").getAsString(),
                "reply", ticket.get("reply").getAsString(), "image", ticket.get("image").getAsString());
    }

    // ---- JSON helpers

    static String field(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonObject ok() {
        return obj("status", "1", "message", "");
    }

    static JsonObject err(String status, String message) {
        return obj("status", status, "message", message);
    }

    static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }
}
