/*
 * Stand-in server (test and development tool, not part of the app): a small HTTP server on a
 * loopback port that plays the forms server for the app. It keeps its own state in memory
 * (organizations and their keys, assigned devices, forms, resources, themes, submissions,
 * binaries, events, diagnostics lines), can load forms and resources from a folder, and answers
 * the device API under /api/v2/devices/{deviceId}/ described in stubs/README.md.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public final class StandInServer {

    public static final String API_PREFIX = "/api/v2/devices/";
    /** The organizations' sign-in page (a plain stand-in for their identity providers). */
    public static final String SIGN_IN_PATH = "/sso/sign_in";
    public static final String CONFLICT_HEADER = com.belsarix.androidx.forms.net.legacy.ServerResponse.ERROR_HEADER;

    public static final int RESULT_OK = 0;
    public static final int RESULT_BAD_ORG_KEY = 5;
    public static final int RESULT_MISSING_ORGANIZATION = 5;
    public static final int RESULT_MISSING_EMAIL = 6;
    public static final int RESULT_INVALID_EMAIL = 7;
    public static final int RESULT_EMAIL_TAKEN = 8;

    public static final class Organization {
        public final String key;
        public final String name;
        public final boolean approvesAtOnce;
        /** The identifier of the organization's theme (one of {@code themes}), or null for none. */
        public volatile String theme;

        Organization(String key, String name, boolean approvesAtOnce) {
            this.key = key;
            this.name = name;
            this.approvesAtOnce = approvesAtOnce;
        }
    }

    public static final class Device {
        public final String id;
        public final Organization organization;
        public final String operator;
        public volatile boolean approved;

        Device(String id, Organization organization, String operator, boolean approved) {
            this.id = id;
            this.organization = organization;
            this.operator = operator;
            this.approved = approved;
        }
    }

    public static final class HeldForm {
        public final long id;
        public final String version;
        public final String title;
        public final String description;
        public final boolean oneshot;
        public final String submissionUrl;
        public final String definition;

        public HeldForm(long id, String version, String title, String description, boolean oneshot, String submissionUrl, String definition) {
            this.id = id;
            this.version = version;
            this.title = title;
            this.description = description;
            this.oneshot = oneshot;
            this.submissionUrl = submissionUrl;
            this.definition = definition;
        }
    }

    public static final class HeldResource {
        public final long id;
        public final String identifier;
        public final int version;
        public final String mimeType;
        public final byte[] content;
        public final String generatedMimeType;
        public final byte[] generatedContent;
        public final String description;

        public HeldResource(long id, String identifier, int version, String mimeType, byte[] content,
                            String generatedMimeType, byte[] generatedContent, String description) {
            this.id = id;
            this.identifier = identifier;
            this.version = version;
            this.mimeType = mimeType;
            this.content = content;
            this.generatedMimeType = generatedMimeType;
            this.generatedContent = generatedContent;
            this.description = description;
        }
    }

    public static final class HeldTheme {
        public final List<String> colors;
        public final byte[] logo;
        public final byte[] icon;

        public HeldTheme(List<String> colors, byte[] logo, byte[] icon) {
            this.colors = colors;
            this.logo = logo;
            this.icon = icon;
        }
    }

    public static final class Submission {
        /** The device id, or for a form's own submission URL the app's identity token. */
        public final String sender;
        public final long formId;
        public final String path;
        public final Document answers;

        Submission(String sender, long formId, String path, Document answers) {
            this.sender = sender;
            this.formId = formId;
            this.path = path;
            this.answers = answers;
        }
    }

    public final Map<String, Organization> organizations = new ConcurrentHashMap<>();
    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    public final Map<String, String> accountsByEmail = new ConcurrentHashMap<>();
    public final Map<Long, HeldForm> forms = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<Long, HeldResource> resources = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, HeldTheme> themes = new ConcurrentHashMap<>();
    public final List<Submission> submissions = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> binaries = new ConcurrentHashMap<>();
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<String> diagnosticsLines = new CopyOnWriteArrayList<>();
    public final Map<String, String> webClientSessions = new ConcurrentHashMap<>();
    public final Map<String, String> conflicts = new ConcurrentHashMap<>();
    public final List<Map<String, List<String>>> requestHeaders = new CopyOnWriteArrayList<>();
    /** The organizations' sign-in accounts of the stand-in sign-in page: user name to password. */
    public final Map<String, String> signInAccounts = new ConcurrentHashMap<>();
    /** The tokens the sign-in page handed out, with the device each one assigned. */
    public final Map<String, String> signInTokens = new ConcurrentHashMap<>();
    /** The how-to videos listed to every device. */
    public final List<HowToVideo> howToVideos = new CopyOnWriteArrayList<>();

    public static final class HowToVideo {
        public final String title;
        public final String description;
        public final String url;

        public HowToVideo(String title, String description, String url) {
            this.title = title;
            this.description = description;
            this.url = url;
        }
    }

    private HttpServer server;

    public StandInServer() {
    }

    // region state

    public Organization addOrganization(String key, String name, boolean approvesAtOnce) {
        Organization organization = new Organization(key, name, approvesAtOnce);
        organizations.put(key, organization);
        return organization;
    }

    public void addForm(HeldForm form) {
        forms.put(form.id, form);
    }

    public void addResource(HeldResource resource) {
        resources.put(resource.id, resource);
    }

    /**
     * Puts the device in conflict: every call it makes then gets a 404 with the conflict header.
     */
    public void putInConflict(String deviceId, String error) {
        conflicts.put(deviceId, error);
    }

    /**
     * Loads a folder: organizations.properties (key=name), forms/{id}.properties with
     * version/title/description/oneshot/submission_url and forms/{id}.xml (the definition),
     * resources/{id}.properties with identifier/version/mime_type/description and the content in
     * resources/{id}.content (generated content, if any, in {id}.generated with generated_mime_type).
     */
    public void load(File folder) throws IOException {
        File orgs = new File(folder, "organizations.properties");
        if (orgs.isFile()) {
            Properties properties = readProperties(orgs);
            for (String key : properties.stringPropertyNames()) {
                addOrganization(key, properties.getProperty(key), true);
            }
        }
        File[] formFiles = new File(folder, "forms").listFiles((dir, name) -> name.endsWith(".properties"));
        if (formFiles != null) {
            for (File file : formFiles) {
                long id = Long.parseLong(file.getName().replace(".properties", ""));
                Properties p = readProperties(file);
                String definition = new String(Files.readAllBytes(new File(file.getParentFile(), id + ".xml").toPath()), StandardCharsets.UTF_8);
                addForm(new HeldForm(id, p.getProperty("version", "1"), p.getProperty("title", ""), p.getProperty("description", ""),
                        Boolean.parseBoolean(p.getProperty("oneshot", "false")), p.getProperty("submission_url", ""), definition));
            }
        }
        File[] resourceFiles = new File(folder, "resources").listFiles((dir, name) -> name.endsWith(".properties"));
        if (resourceFiles != null) {
            for (File file : resourceFiles) {
                long id = Long.parseLong(file.getName().replace(".properties", ""));
                Properties p = readProperties(file);
                File generated = new File(file.getParentFile(), id + ".generated");
                addResource(new HeldResource(id, p.getProperty("identifier"), Integer.parseInt(p.getProperty("version", "1")),
                        p.getProperty("mime_type"), Files.readAllBytes(new File(file.getParentFile(), id + ".content").toPath()),
                        p.getProperty("generated_mime_type", ""), generated.isFile() ? Files.readAllBytes(generated.toPath()) : null,
                        p.getProperty("description", "")));
            }
        }
    }

    private static Properties readProperties(File file) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            properties.load(in);
        }
        return properties;
    }

    // endregion

    // region lifecycle

    public int start() throws IOException {
        return start(0);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // endregion

    private void handle(HttpExchange exchange) throws IOException {
        try {
            requestHeaders.add(exchange.getRequestHeaders());
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();

            for (HeldForm form : forms.values()) {
                if (!form.submissionUrl.isEmpty() && java.net.URI.create(form.submissionUrl).getPath().equals(path) && "POST".equals(method)) {
                    String sender = exchange.getRequestHeaders().getFirst("X-BelsaRix-MobileForms-AppIdentityToken");
                    receiveSubmission(exchange, sender, form.id, path, body);
                    return;
                }
            }
            if (path.equals(SIGN_IN_PATH)) {
                signInPage(exchange, method, exchange.getRequestURI().getRawQuery(), body);
                return;
            }
            if (!path.startsWith(API_PREFIX)) {
                send(exchange, 404, "text/plain", "unknown path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] segments = path.substring(API_PREFIX.length()).split("/");
            String deviceId = URLDecoder.decode(segments[0], StandardCharsets.UTF_8);
            String conflict = conflicts.get(deviceId);
            if (conflict != null) {
                exchange.getResponseHeaders().add(CONFLICT_HEADER, conflict);
                send(exchange, 404, "text/plain", conflict.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String call = segments.length > 1 ? segments[1] : "";
            String route = method + " " + call + (segments.length > 2 ? "/" + (segments.length > 3 ? "*/" + segments[3] : "*") : "");
            switch (route) {
                case "POST assignment": requestAssignment(exchange, deviceId, body); break;
                case "GET assignment": checkAssignment(exchange, deviceId); break;
                case "DELETE assignment": cancelAssignment(exchange, deviceId); break;
                case "POST sign_up": signUp(exchange, deviceId, body); break;
                case "POST events": receiveEvent(exchange, deviceId, body); break;
                case "POST append_to_diagnostics_log": appendDiagnostics(exchange, deviceId, body); break;
                case "POST authenticate_web_client": authenticateWebClient(exchange, deviceId, body); break;
                case "GET how_to_videos": howToVideosList(exchange); break;
                case "GET forms": requireAssigned(exchange, deviceId, () -> formsList(exchange)); break;
                case "GET forms/*": requireAssigned(exchange, deviceId, () -> formDefinition(exchange, segments[2])); break;
                case "POST forms/*/submissions": requireAssigned(exchange, deviceId, () -> receiveSubmission(exchange, deviceId, Long.parseLong(segments[2]), path, body)); break;
                case "PUT binaries/*": requireAssigned(exchange, deviceId, () -> receiveBinary(exchange, segments[2], body)); break;
                case "GET binaries/*": requireAssigned(exchange, deviceId, () -> confirmBinary(exchange, segments[2])); break;
                case "GET resources": requireAssigned(exchange, deviceId, () -> resourcesList(exchange)); break;
                case "GET resources/*/content": requireAssigned(exchange, deviceId, () -> resourceContent(exchange, segments[2], false)); break;
                case "GET resources/*/generated_content": requireAssigned(exchange, deviceId, () -> resourceContent(exchange, segments[2], true)); break;
                case "GET themes/*": requireAssigned(exchange, deviceId, () -> theme(exchange, segments[2])); break;
                case "GET themes/*/logo": requireAssigned(exchange, deviceId, () -> themeImage(exchange, segments[2], true)); break;
                case "GET themes/*/icon": requireAssigned(exchange, deviceId, () -> themeImage(exchange, segments[2], false)); break;
                default: send(exchange, 404, "text/plain", ("no call " + route).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private interface Call {
        void run() throws Exception;
    }

    private void requireAssigned(HttpExchange exchange, String deviceId, Call call) throws Exception {
        Device device = devices.get(deviceId);
        if (device == null || !device.approved) {
            send(exchange, 403, "text/plain", "device not assigned".getBytes(StandardCharsets.UTF_8));
            return;
        }
        call.run();
    }

    // region organization

    private void requestAssignment(HttpExchange exchange, String deviceId, byte[] body) throws Exception {
        Element root = parse(body).getDocumentElement();
        Organization organization = organizations.get(childText(root, "organization_key"));
        int result;
        if (organization == null) {
            result = RESULT_BAD_ORG_KEY;
        } else {
            devices.put(deviceId, new Device(deviceId, organization, childText(root, "operator"), organization.approvesAtOnce));
            result = RESULT_OK;
        }
        sendXml(exchange, 200, "<assignment_request_result><result>" + result + "</result></assignment_request_result>");
    }

    private void checkAssignment(HttpExchange exchange, String deviceId) throws IOException {
        Device device = devices.get(deviceId);
        String status = device == null ? "not_assigned" : device.approved ? "assigned" : "pending";
        String organization = device == null ? "" : escape(device.organization.name);
        String theme = device == null || device.organization.theme == null ? "" : escape(device.organization.theme);
        sendXml(exchange, 200, "<assignment><status>" + status + "</status><organization>" + organization + "</organization>"
                + "<theme_identifier>" + theme + "</theme_identifier></assignment>");
    }

    private void cancelAssignment(HttpExchange exchange, String deviceId) throws IOException {
        devices.remove(deviceId);
        send(exchange, 204, null, null);
    }

    private void signUp(HttpExchange exchange, String deviceId, byte[] body) throws Exception {
        Element root = parse(body).getDocumentElement();
        String organization = childText(root, "organization");
        String email = childText(root, "email");
        int result;
        if (organization == null || organization.trim().isEmpty()) {
            result = RESULT_MISSING_ORGANIZATION;
        } else if (email == null || email.trim().isEmpty()) {
            result = RESULT_MISSING_EMAIL;
        } else if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            result = RESULT_INVALID_EMAIL;
        } else if (accountsByEmail.containsKey(email.trim().toLowerCase())) {
            result = RESULT_EMAIL_TAKEN;
        } else {
            Organization created = addOrganization(UUID.randomUUID().toString(), organization.trim(), true);
            accountsByEmail.put(email.trim().toLowerCase(), created.key);
            devices.put(deviceId, new Device(deviceId, created, childText(root, "name"), true));
            result = RESULT_OK;
        }
        sendXml(exchange, 200, "<sign_up_result><result>" + result + "</result></sign_up_result>");
    }

    private void receiveEvent(HttpExchange exchange, String deviceId, byte[] body) throws Exception {
        Element root = parse(body).getDocumentElement();
        events.add(deviceId + " " + childText(root, "name") + " " + childText(root, "time"));
        send(exchange, 204, null, null);
    }

    private void appendDiagnostics(HttpExchange exchange, String deviceId, byte[] body) throws IOException {
        for (String line : new String(body, StandardCharsets.UTF_8).split("\r?\n")) {
            diagnosticsLines.add(deviceId + ": " + line);
        }
        send(exchange, 200, "text/plain", new byte[0]);
    }

    private void authenticateWebClient(HttpExchange exchange, String deviceId, byte[] body) throws Exception {
        String barcode = childText(parse(body).getDocumentElement(), "barcodeValue");
        if (barcode == null || !webClientSessions.containsKey(barcode) || !devices.containsKey(deviceId)) {
            send(exchange, 422, "text/plain", "unknown web client".getBytes(StandardCharsets.UTF_8));
            return;
        }
        webClientSessions.put(barcode, deviceId);
        send(exchange, 204, null, null);
    }

    /**
     * The organization's sign-in page: GET shows a form for organization_key, device_id and
     * redirect_uri; a POST with a known user and password assigns the device to the organization
     * and redirects to redirect_uri?token=…&operator=…&organization=…; an unknown organization
     * redirects with error=unknown_organization.
     */
    private void signInPage(HttpExchange exchange, String method, String query, byte[] body) throws IOException {
        Map<String, String> fields = formFields("POST".equals(method) ? new String(body, StandardCharsets.UTF_8) : query);
        String redirectUri = fields.getOrDefault("redirect_uri", "");
        Organization organization = organizations.get(fields.getOrDefault("organization_key", ""));
        if (organization == null) {
            redirect(exchange, redirectUri + "?error=unknown_organization");
            return;
        }
        String user = fields.getOrDefault("user", "");
        String password = signInAccounts.get(user);
        if ("POST".equals(method) && password != null && password.equals(fields.get("password"))) {
            String deviceId = fields.getOrDefault("device_id", "");
            String token = UUID.randomUUID().toString();
            devices.put(deviceId, new Device(deviceId, organization, user, true));
            signInTokens.put(token, deviceId);
            redirect(exchange, redirectUri + "?token=" + urlEncode(token) + "&operator=" + urlEncode(user)
                    + "&organization=" + urlEncode(organization.name));
            return;
        }
        String html = "<html><body><h1>" + escape(organization.name) + "</h1>"
                + ("POST".equals(method) ? "<p>Wrong user name or password.</p>" : "")
                + "<form method=\"post\" action=\"" + SIGN_IN_PATH + "\">"
                + "<input type=\"hidden\" name=\"organization_key\" value=\"" + escape(organization.key) + "\">"
                + "<input type=\"hidden\" name=\"device_id\" value=\"" + escape(fields.getOrDefault("device_id", "")) + "\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + escape(redirectUri) + "\">"
                + "<input name=\"user\"><input type=\"password\" name=\"password\"><input type=\"submit\" value=\"Sign in\">"
                + "</form></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void howToVideosList(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<videos>");
        for (HowToVideo video : howToVideos) {
            xml.append("<video><title>").append(escape(video.title)).append("</title><description>").append(escape(video.description))
                    .append("</description><url>").append(escape(video.url)).append("</url></video>");
        }
        sendXml(exchange, 200, xml.append("</videos>").toString());
    }

    // endregion

    // region forms and submissions

    private void formsList(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<forms>");
        synchronized (forms) {
            for (HeldForm form : forms.values()) {
                xml.append("<form><id>").append(form.id).append("</id><version>").append(escape(form.version))
                        .append("</version><title>").append(escape(form.title)).append("</title><description>")
                        .append(escape(form.description)).append("</description><oneshot>").append(form.oneshot)
                        .append("</oneshot><submission_url>").append(escape(form.submissionUrl)).append("</submission_url></form>");
            }
        }
        sendXml(exchange, 200, xml.append("</forms>").toString());
    }

    private void formDefinition(HttpExchange exchange, String id) throws IOException {
        HeldForm form = forms.get(Long.parseLong(id));
        if (form == null) {
            send(exchange, 404, "text/plain", "no form".getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendXml(exchange, 200, form.definition);
    }

    private void receiveSubmission(HttpExchange exchange, String sender, long formId, String path, byte[] body) throws Exception {
        if (!forms.containsKey(formId)) {
            send(exchange, 404, "text/plain", "no form".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Document answers = parse(body);
        List<String> missing = new ArrayList<>();
        collectBinaryIds(answers.getDocumentElement(), missing);
        missing.removeIf(binaries::containsKey);
        if (!missing.isEmpty()) {
            send(exchange, 422, "text/plain", ("missing binaries " + missing).getBytes(StandardCharsets.UTF_8));
            return;
        }
        submissions.add(new Submission(sender, formId, path, answers));
        String id = answers.getDocumentElement().getAttribute("id");
        sendXml(exchange, 201, "<submission_receipt><id>" + escape(id) + "</id><answers>"
                + answers.getElementsByTagName("answer").getLength() + "</answers></submission_receipt>");
    }

    private static void collectBinaryIds(Element element, List<String> ids) {
        if (element.hasAttribute("binary_id")) {
            ids.add(element.getAttribute("binary_id"));
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                collectBinaryIds((Element) child, ids);
            }
        }
    }

    private void receiveBinary(HttpExchange exchange, String binaryId, byte[] body) throws IOException {
        binaries.put(binaryId, body);
        send(exchange, 204, null, null);
    }

    private void confirmBinary(HttpExchange exchange, String binaryId) throws IOException {
        byte[] binary = binaries.get(binaryId);
        if (binary == null) {
            send(exchange, 404, "text/plain", "no binary".getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendXml(exchange, 200, "<binary><id>" + escape(binaryId) + "</id><size>" + binary.length + "</size><md5>" + md5(binary) + "</md5></binary>");
    }

    // endregion

    // region resources and themes

    private void resourcesList(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<resource_list>");
        synchronized (resources) {
            for (HeldResource r : resources.values()) {
                xml.append("<resource><id>").append(r.id).append("</id><identifier>").append(escape(r.identifier))
                        .append("</identifier><version>").append(r.version).append("</version><content_md5>").append(md5(r.content))
                        .append("</content_md5><mime_type>").append(escape(r.mimeType)).append("</mime_type>");
                if (r.generatedContent != null) {
                    xml.append("<generated_content_md5>").append(md5(r.generatedContent)).append("</generated_content_md5><generated_mime_type>")
                            .append(escape(r.generatedMimeType)).append("</generated_mime_type>");
                }
                xml.append("<description>").append(escape(r.description)).append("</description></resource>");
            }
        }
        sendXml(exchange, 200, xml.append("</resource_list>").toString());
    }

    private void resourceContent(HttpExchange exchange, String id, boolean generated) throws IOException {
        HeldResource resource = resources.get(Long.parseLong(id));
        byte[] content = resource == null ? null : generated ? resource.generatedContent : resource.content;
        if (content == null) {
            send(exchange, 404, "text/plain", "no content".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, generated ? resource.generatedMimeType : resource.mimeType, content);
    }

    private void theme(HttpExchange exchange, String identifier) throws IOException {
        HeldTheme theme = themes.get(identifier);
        if (theme == null) {
            send(exchange, 404, "text/plain", "no theme".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder xml = new StringBuilder("<theme><identifier>").append(escape(identifier)).append("</identifier><colors>");
        for (String color : theme.colors) {
            xml.append("<color>").append(color == null ? "" : escape(color)).append("</color>");
        }
        sendXml(exchange, 200, xml.append("</colors><has_icon>").append(theme.icon != null).append("</has_icon></theme>").toString());
    }

    private void themeImage(HttpExchange exchange, String identifier, boolean logo) throws IOException {
        HeldTheme theme = themes.get(identifier);
        byte[] image = theme == null ? null : logo ? theme.logo : theme.icon;
        if (image == null) {
            send(exchange, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", image);
    }

    // endregion

    // region helpers

    /**
     * Reads the body as UTF-8 text, whatever encoding its XML declaration names (the app declares the
     * serializer's UTF-16 but sends UTF-8).
     */
    private static Document parse(byte[] body) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(new String(body, StandardCharsets.UTF_8))));
    }

    public static String childText(Element parent, String name) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && name.equalsIgnoreCase(child.getNodeName())) {
                return child.getTextContent().trim();
            }
        }
        return null;
    }

    public static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The fields of a query or an application/x-www-form-urlencoded body. */
    public static Map<String, String> formFields(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String urlEncode(String text) {
        return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, null, null);
    }

    private static void sendXml(HttpExchange exchange, int status, String xml) throws IOException {
        send(exchange, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        if (body == null || status == 204) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // endregion

    /**
     * Runs the server by itself: {@code java -cp target/test-classes stubs.server.StandInServer [folder] [port]}.
     */
    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer();
        if (args.length > 0) {
            standIn.load(new File(args[0]));
        }
        int port = standIn.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port + "/");
    }
}
