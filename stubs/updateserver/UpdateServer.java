/*
 * Stand-in for the app's content update server (http://updates.example/update-prod.php), which can't
 * be had here. It listens on 127.0.0.1 and answers as an HTTP proxy, so the app's fixed URL reaches it
 * when the app's JVM runs with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>:
 *   GET .../update-prod.php  gives {"content_version":"<version>","download_url":"http://<host>/AppContent.zip"}
 *   GET /AppContent.zip      gives the given content folder, zipped with its files at the zip's root
 * Start: java stubs/updateserver/UpdateServer.java <content_version> <content folder> [port, default 8089]
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UpdateServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], new File(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 8089);
        System.out.println("Update server on 127.0.0.1:" + server.getAddress().getPort() + ", content_version " + args[0]);
    }

    /** Starts the server on the given port (0 for any free one); stop it with stop(0). */
    public static HttpServer start(String version, File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = new byte[0];
            int status = 200;
            if (path.endsWith("/update-prod.php")) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                body = ("{\"content_version\":\"" + version + "\",\"download_url\":\"http://" + host + "/AppContent.zip\"}")
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/AppContent.zip")) {
                body = zip(folder.toPath());
            } else {
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
