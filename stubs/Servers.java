// Working replacements, on this machine, for the two servers that the app posts to; JDK only, run
// by stubs/start as `java stubs/Servers.java` from the project's root.
// - The BMI service, https://bmi.p.mashape.com/ (127.0.0.1:443, key target/stubs.p12): computes
//   the reply that Result_Show reads from the request that BMIActivity builds.
// - The app-list server, http://apps.example/apps/my_apps/api.php (127.0.0.1:80): answers
//   {"action":"get_all_apps"} with stubs/apps.json.

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.*;

public class Servers {
    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stubs.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer bmiService = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        bmiService.setHttpsConfigurator(new HttpsConfigurator(ssl));
        bmiService.createContext("/", exchange -> reply(exchange, bmi(read(exchange))));
        bmiService.start();

        HttpServer appList = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        appList.createContext("/apps/my_apps/api.php", exchange -> reply(exchange,
                "get_all_apps".equals(field(read(exchange), "action"))
                        ? Files.readString(Path.of("stubs/apps.json"))
                        : "{\"error\":\"unknown action\"}"));
        appList.start();
    }

    /** The BMI service's reply to a request {"weight":{"value","unit":"kg"},"height":{"value","unit":"cm"},"sex","age","waist","hip"}. */
    static String bmi(String request) {
        String sex = field(request, "sex");
        if (!"m".equals(sex) && !"f".equals(sex)) {
            return "{\"error\":\"sex is required\"}";
        }
        String[] names = {"weight", "height", "age", "waist", "hip"};
        double[] values = new double[names.length];
        for (int i = 0; i < names.length; i++) {
            try {
                values[i] = Double.parseDouble(field(request, names[i]));
            } catch (RuntimeException e) {
                return "{\"error\":\"" + names[i] + " must be a number\"}";
            }
        }
        double kg = values[0], cm = values[1], age = values[2], waist = values[3], hip = values[4];
        double m = cm / 100, bmi = kg / (m * m), whr = waist / hip, whtr = waist / cm;
        int band = bmi < 18.5 ? 0 : bmi < 25 ? 1 : bmi < 30 ? 2 : 3;
        String status = new String[] {"Underweight", "Normal weight", "Overweight", "Obese"}[band];
        String risk = new String[] {"Risk of malnutrition.", "Low risk.", "Raised risk of heart disease and diabetes.",
                "High risk of heart disease and diabetes."}[band];
        boolean male = sex.equals("m");
        return String.format(Locale.ROOT, "{\"bmi\":{\"value\":%.2f,\"status\":\"%s\",\"risk\":\"%s\",\"prime\":%.2f},"
                        + "\"ideal_weight\":\"%.2f to %.2f kg\",\"surface_area\":\"%.2f m\u00b2\","
                        + "\"ponderal_index\":\"%.2f kg/m\u00b3\",\"bmr\":{\"value\":%.2f},"
                        + "\"whr\":{\"value\":%.2f,\"status\":\"%s\"},\"whtr\":{\"value\":%.2f,\"status\":\"%s\"}}",
                bmi, status, risk, bmi / 25,
                18.5 * m * m, 25 * m * m, Math.sqrt(cm * kg / 3600),
                kg / (m * m * m), 10 * kg + 6.25 * cm - 5 * age + (male ? 5 : -161),
                whr, whr > (male ? 0.90 : 0.85) ? "High risk" : "Low risk",
                whtr, whtr < 0.5 ? "Healthy" : "Increased risk");
    }

    /** A member of a flat JSON object as text, or null; of an object member such as weight, its "value". */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\\{[^}]*\\}|\"[^\"]*\"|[^,}\\s]+)").matcher(json);
        if (!m.find()) {
            return null;
        }
        String value = m.group(1);
        return value.startsWith("{") ? field(value, "value") : value.replace("\"", "");
    }

    static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
