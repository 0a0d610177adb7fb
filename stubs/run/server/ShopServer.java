// Stand-in for the shop's servers (api.shop.example, shop-api.example, quick-api.example and
// files.example, each but quick-api.example also over https): one HTTP server on loopback ports 80
// and 443, reached through the hosts file the build gives the JVM. It keeps users, customer-service
// accounts, feedback, upload keys and uploaded files in memory, seeded from stubs/shop-data.json,
// and answers each path from what it holds and what it is sent; a wrong or missing token, key or
// field gets a code other than "0".
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer implements HttpHandler {
    private static ShopServer running;

    private final Map<String, JSONObject> users = new HashMap<>();
    private JSONArray customers;
    public final List<String> feedback = new ArrayList<>();
    private final Set<String> uploadKeys = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** Forgets what was sent and holds the data of stubs/shop-data.json again. */
    private synchronized void seed() throws IOException {
        JSONObject data = JSON.parseObject(
                new String(Files.readAllBytes(Paths.get("stubs/shop-data.json")), StandardCharsets.UTF_8));
        users.clear();
        for (Object user : data.getJSONArray("users")) {
            users.put(((JSONObject) user).getString("uid"), (JSONObject) user);
        }
        customers = data.getJSONArray("customers");
        feedback.clear();
        uploadKeys.clear();
        files.clear();
    }

    /** Starts the server once per JVM; each call starts it over from stubs/shop-data.json. */
    public static synchronized ShopServer start() throws Exception {
        if (running == null) {
            ShopServer shop = new ShopServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", shop);
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(System.getProperty("server.keystore"))));
            https.createContext("/", shop);
            https.start();
            running = shop;
        }
        running.seed();
        return running;
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public synchronized JSONObject user(String uid) {
        return users.get(uid);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> uploads = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, uploads);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        byte[] file;
        synchronized (this) {
            file = files.get(path);
        }
        if (file != null) {
            send(exchange, 200, "image/jpeg", file);
            return;
        }
        JSONObject answer;
        synchronized (this) {
            answer = answer(path, params, uploads);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> p, Map<String, byte[]> uploads) {
        switch (path) {
            case "/quick/web/threeCustomer":
                return quick("0", null, "customerList", customers);
            case "/quick/queryWebSellerInfo": {
                JSONObject user = users.get(p.get("uid"));
                return user == null ? quick("1", "用户不存在") : quick("0", null, "introduce", user.get("introduce"));
            }
            case "/v1/auth": {
                String key = UUID.randomUUID().toString();
                uploadKeys.add(key);
                return new JSONObject().fluentPut("code", 0).fluentPut("success", true).fluentPut("key", key);
            }
            case "/v1/upload/file/save":
                return upload(p, uploads);
            case "/public/user/checkmobile":
                return checkMobile(p.get("mobile"));
            case "/quick/nearuser/sellerInfo":
                return sellerInfo(p.get("uids"));
        }
        String uid = p.containsKey("bid") ? p.get("bid") : p.get("uid");
        JSONObject user = users.get(uid);
        if (user == null || !user.getString("token").equals(p.get("token"))) {
            return path.equals("/morder/user/chatgetuser")
                    ? new JSONObject().fluentPut("code", "2").fluentPut("msg", "token无效") : quick("2", "token无效");
        }
        switch (path) {
            case "/quick/userinfo/queryUserBasicInfo":
                return quick("0", null, "imgUrl", user.get("imgUrl"), "nickName", user.get("nickName"),
                        "sex", user.get("sex"), "haveShopFlag", user.get("haveShopFlag"));
            case "/quick/userinfo/updateUserBasicInfo":
                if (isEmpty(p.get("nickName"))) {
                    return quick("1", "昵称不能为空");
                }
                user.fluentPut("imgUrl", p.get("imgUrl")).fluentPut("nickName", p.get("nickName")).put("sex", p.get("sex"));
                return quick("0", "修改成功");
            case "/quick/web/customerEdit":
                if (isEmpty(p.get("nickname"))) {
                    return quick("1", "昵称不能为空");
                }
                user.put("nickName", p.get("nickname"));
                for (String key : new String[]{"sex", "introduce"}) {
                    if (!isEmpty(p.get(key))) {
                        user.put(key, p.get(key));
                    }
                }
                return quick("0", "修改成功");
            case "/quick/sys/feedBack":
                if (isEmpty(p.get("content"))) {
                    return quick("1", "反馈内容不能为空");
                }
                feedback.add(uid + ":" + p.get("content"));
                return quick("0", null);
            case "/quick/mobile/queryTodayNum":
                return quick("0", null, "todayNum", user.get("todayNum"));
            case "/morder/wallet/openWallet":
                return user.getBooleanValue("walletOpen") ? quick("0", null) : quick("1", "钱包未开通");
            case "/quick/mobile/countOrderNum":
                JSONObject orders = user.getJSONObject("orders");
                return quick("0", null, "waitPayNum", orders.get("waitPayNum"), "waitSendNum", orders.get("waitSendNum"),
                        "waitReceiveNum", orders.get("waitReceiveNum"));
            case "/morder/user/chatgetuser": {
                JSONObject to = users.get(p.get("touid"));
                return to == null ? new JSONObject().fluentPut("code", "1").fluentPut("msg", "用户不存在")
                        : new JSONObject().fluentPut("code", "0").fluentPut("nickname", to.get("nickName"))
                        .fluentPut("icon", to.get("imgUrl")).fluentPut("user_center_id", to.getIntValue("uid"));
            }
        }
        return null;
    }

    /** The body of the quick API: {"QuickBaseResponse": {code, desc, and the given fields}}. */
    private static JSONObject quick(String code, String desc, Object... fields) {
        JSONObject response = new JSONObject().fluentPut("code", code).fluentPut("desc", desc);
        for (int i = 0; i < fields.length; i += 2) {
            response.put((String) fields[i], fields[i + 1]);
        }
        return new JSONObject().fluentPut("QuickBaseResponse", response);
    }

    private JSONObject upload(Map<String, String> p, Map<String, byte[]> uploads) {
        byte[] data = uploads.get("uploadFile");
        if (!uploadKeys.remove(p.get("key")) || data == null) {
            return new JSONObject().fluentPut("code", 1).fluentPut("success", false);
        }
        String name = isEmpty(p.get("uploadFileName")) ? "file" : p.get("uploadFileName");
        String stored = "/upload/" + UUID.randomUUID() + "-" + name;
        files.put(stored, data);
        String url = "http://files.example" + stored;
        JSONObject file = new JSONObject().fluentPut("title", name).fluentPut("type", 0).fluentPut("url", url)
                .fluentPut("path", url).fluentPut("size", data.length)
                .fluentPut("suffix", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        return new JSONObject().fluentPut("code", 0).fluentPut("success", true).fluentPut("data", file);
    }

    private JSONObject checkMobile(String mobiles) {
        if (isEmpty(mobiles)) {
            return new JSONObject().fluentPut("code", "1").fluentPut("msg", "缺少手机号");
        }
        JSONArray found = new JSONArray();
        for (String mobile : mobiles.split(",")) {
            for (JSONObject user : users.values()) {
                if (mobile.equals(user.getString("mobile"))) {
                    found.add(new JSONObject().fluentPut("mobile", mobile).fluentPut("uid", user.get("uid")));
                }
            }
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("msg", "").fluentPut("data", found);
    }

    private JSONObject sellerInfo(String uids) {
        if (isEmpty(uids)) {
            return quick("1", "缺少用户");
        }
        JSONArray list = new JSONArray();
        for (String uid : uids.split(",")) {
            JSONObject user = users.get(uid);
            if (user != null) {
                list.add(new JSONObject().fluentPut("id", uid).fluentPut("realName", user.get("realName"))
                        .fluentPut("nickName", user.get("nickName")).fluentPut("icon", user.get("imgUrl"))
                        .fluentPut("qianming", user.get("qianming")));
            }
        }
        return quick("0", null, "v2NearUserDeatailsBeanList", list);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts go to params, file parts (those with a filename) to uploads. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            Map<String, byte[]> uploads) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=\"")) {
                uploads.put(name, value);
            } else {
                params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
