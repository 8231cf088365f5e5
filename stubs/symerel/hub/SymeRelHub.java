/*
 * Stand-in for the SymeRel Wi-Fi IR hub, a device that cannot be had here. It answers the app's
 * discovery datagram ("SYMEREL_ECHO", UDP port 55531, sent to the network's .255 address) with its
 * identity, which the app then sends as the pass, and takes GET /sendIr/?pass=&frequency=&pulses=
 * on HTTP port 80 of its own address, printing what it received.
 *
 * Start it on this machine (root, for port 80):  java stubs/symerel/hub/SymeRelHub.java 127.0.0.1
 */
package symerel.hub;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SymeRelHub implements AutoCloseable {
    public static final int DISCOVERY_PORT = 55531;
    public static final String IDENTITY = "SYMEREL 02:53:59:4D:45:01";

    private final DatagramSocket discovery;
    private final DatagramSocket replies;
    private final HttpServer http;
    private final List<String> received = new CopyOnWriteArrayList<>();

    public SymeRelHub(String host) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        byte[] broadcast = address.getAddress().clone();
        broadcast[3] = (byte) 255;
        discovery = new DatagramSocket(new InetSocketAddress(InetAddress.getByAddress(broadcast), DISCOVERY_PORT));
        replies = new DatagramSocket(new InetSocketAddress(address, 0));
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        http.createContext("/sendIr/", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            int status = IDENTITY.equals(query.get("pass")) ? 200 : 403;
            if (status == 200) {
                received.add(query.get("pulses"));
                System.out.println("sendIr frequency=" + query.get("frequency") + " pulses=" + query.get("pulses"));
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        http.start();
        Thread answer = new Thread(this::answerDiscovery, "symerel-discovery");
        answer.setDaemon(true);
        answer.start();
        System.out.println("SymeRel hub on " + host + ": discovery UDP " + DISCOVERY_PORT + ", sendIr HTTP 80");
    }

    /** The pulses of each sendIr taken so far, as sent: "9000,4500,...". */
    public List<String> received() {
        return received;
    }

    private void answerDiscovery() {
        byte[] buffer = new byte[4096];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discovery.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!"SYMEREL_ECHO".equals(request)) continue;
                byte[] reply = IDENTITY.getBytes(StandardCharsets.UTF_8);
                replies.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (!discovery.isClosed()) e.printStackTrace();
            }
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        if (query == null) return values;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    @Override
    public void close() {
        discovery.close();
        replies.close();
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new SymeRelHub(args.length > 0 ? args[0] : "127.0.0.1");
    }
}
