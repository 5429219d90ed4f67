// Stand-in for the app's PHP backend, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the app's .php endpoints in JSON from its own accounts (accounts.json beside this file), kept
// in memory. The app's paths carry a raw space, so the request line is read by hand: the endpoint is
// the last path part before " HTTP/".
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {

    static final double CLICK_PAY = 1.0;
    static final double INSTALL_PAY = 2.0;
    /** The share of a task's pay that the members one, two and three steps up the chain earn. */
    static final double[] LEVEL_SHARES = {0.10, 0.05, 0.02};

    private final ServerSocket socket;
    private final JSONArray accounts;

    private BackendServer(int port) throws IOException {
        try (Scanner data = new Scanner(BackendServer.class.getResourceAsStream("accounts.json"), "UTF-8")) {
            accounts = new JSONArray(data.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IOException(e);
        }
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts the server on the given port, 0 for any free one, answering on a thread of its own. */
    public static BackendServer start(int port) throws IOException {
        final BackendServer server = new BackendServer(port);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                server.serve();
            }
        }, "backend");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** Sets an account's task count for today, as if it had done that many tasks. */
    public synchronized void setTaskCount(String email, int count) throws JSONException {
        JSONObject account = find("email", email);
        account.put("tasks", count);
        account.put("day", LocalDate.now().toString());
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException | JSONException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handle(Socket client) throws IOException, JSONException {
        InputStream in = client.getInputStream();
        String head = readHead(in);
        String requestLine = head.substring(0, head.indexOf("\r\n"));
        String path = requestLine.substring(0, requestLine.lastIndexOf(" HTTP/"));
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        int length = 0;
        for (String header : head.split("\r\n")) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(header.indexOf(':') + 1).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String answer;
        int status = 200;
        synchronized (this) {
            answer = answer(endpoint, parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        if (answer == null) {
            status = 404;
            answer = new JSONObject().put("message", "No such endpoint").toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("Connection closed before the end of the headers");
            }
            head.write(b);
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString("ISO-8859-1");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private String answer(String endpoint, Map<String, String> form) throws JSONException {
        JSONObject account = find("email", form.get("email"));
        switch (endpoint) {
            case "testEMAIL.php":
                if (account == null) {
                    return new JSONObject().put("message", "2").toString();
                }
                return new JSONObject().put("message", "1")
                        .put("ed_tsk", String.valueOf(account.getInt("tasks")))
                        .put("ed_email", account.getString("email"))
                        .put("ed_rfr", account.getString("code"))
                        .put("ed_num", mobileCode(account)).toString();
            case "DateTask.php":
                if (account != null && !LocalDate.now().toString().equals(account.getString("day"))) {
                    account.put("tasks", 0);
                    account.put("day", LocalDate.now().toString());
                }
                return new JSONObject().put("message", "1").toString();
            case "refercode.php": {
                JSONObject result = new JSONObject();
                JSONObject member = account;
                for (int step = 1; step <= 3; step++) {
                    member = member == null ? null : find("code", member.getString("joined"));
                    result.put("message" + step, member == null ? "" : member.getString("code"));
                }
                return result.toString();
            }
            case "ApiClick.php":
                return credit(account, form, CLICK_PAY, "click");
            case "ApiInstall.php":
                return credit(account, form, INSTALL_PAY, "install");
            case "balance.php": {
                JSONArray balance = new JSONArray();
                if (account != null) {
                    balance.put(new JSONObject().put("earning", money(account.getDouble("earning")))
                            .put("level", money(account.getDouble("level")))
                            .put("paytm", money(account.getDouble("paid"))));
                }
                return new JSONObject().put("balance", balance).toString();
            }
            case "request.php":
                return redeem(account, form);
            case "history.php": {
                JSONObject owner = null;
                for (int i = 0; i < accounts.length(); i++) {
                    if (mobileCode(accounts.getJSONObject(i)).equals(String.valueOf(form.get("u")).trim())) {
                        owner = accounts.getJSONObject(i);
                    }
                }
                return owner == null ? "[]" : owner.getJSONArray("history").toString();
            }
            case "group.php": {
                JSONArray team = new JSONArray();
                for (int i = 0; i < accounts.length(); i++) {
                    JSONObject member = accounts.getJSONObject(i);
                    if (member.getString("joined").equals(form.get("u"))) {
                        team.put(new JSONObject().put("id", String.valueOf(i + 1))
                                .put("heading", member.getString("name"))
                                .put("message", member.getString("email")));
                    }
                }
                return team.toString();
            }
            default:
                return null;
        }
    }

    private String credit(JSONObject account, Map<String, String> form, double pay, String task) throws JSONException {
        if (account == null) {
            return new JSONObject().put("message", "Unknown account").toString();
        }
        account.put("tasks", account.getInt("tasks") + 1);
        account.put("earning", account.getDouble("earning") + pay);
        for (int step = 0; step < LEVEL_SHARES.length; step++) {
            JSONObject member = find("code", form.get("lvl" + (step + 1)));
            if (member != null) {
                member.put("level", member.getDouble("level") + pay * LEVEL_SHARES[step]);
            }
        }
        return new JSONObject().put("message", "Credited " + money(pay) + " for the " + task).toString();
    }

    private String redeem(JSONObject account, Map<String, String> form) throws JSONException {
        if (account == null) {
            return new JSONObject().put("message", "Unknown account").put("balance", money(0)).toString();
        }
        double amount;
        try {
            amount = Double.parseDouble(form.get("amt"));
        } catch (NumberFormatException | NullPointerException e) {
            amount = -1;
        }
        double earning = account.getDouble("earning");
        String message;
        if (amount > 0 && earning >= amount) {
            earning -= amount;
            account.put("earning", earning);
            account.put("paid", account.getDouble("paid") + amount);
            JSONArray history = account.getJSONArray("history");
            history.put(new JSONObject().put("no", String.valueOf(history.length() + 1))
                    .put("status", "Pending").put("amt", form.get("amt")).put("date", form.get("dt")));
            message = "Redeem request of " + form.get("amt") + " sent";
        } else {
            message = "You cant redeem more than you earn";
        }
        return new JSONObject().put("message", message).put("balance", money(earning)).toString();
    }

    private JSONObject find(String key, String value) throws JSONException {
        for (int i = 0; i < accounts.length(); i++) {
            if (value != null && !value.isEmpty() && accounts.getJSONObject(i).getString(key).equals(value)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static String mobileCode(JSONObject account) throws JSONException {
        return Base64.getEncoder().encodeToString(account.getString("mobile").getBytes(StandardCharsets.UTF_8));
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
