/*
 * Stand-in for the wallpaper API server, which can't be had here. Runs from source, no build:
 *   java stubs/wallpaper-api/WallpaperApiServer.java [port] [images folder]
 * (defaults 8089 and stubs/wallpaper-api/images). GET /wallpapers answers the JSON that
 * APIResponseModel reads: one wallpaper an image file of the folder, its id the file name less the
 * extension; GET /images/NAME answers that file.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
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

public class WallpaperApiServer {

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    Path images = Path.of(args.length > 1 ? args[1] : "stubs/wallpaper-api/images");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/wallpapers", exchange -> {
      String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
      List<String> wallpapers;
      try (Stream<Path> files = Files.list(images)) {
        wallpapers = files.map(file -> file.getFileName().toString()).sorted().map(name -> {
          String id = name.substring(0, name.lastIndexOf('.'));
          return "{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"imageURI\":\"" + base + name + "\"}";
        }).collect(Collectors.toList());
      }
      String json = "{\"appDatumModels\":[{\"wallpapers\":[" + String.join(",", wallpapers) + "]}]}";
      send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/images/", exchange -> {
      Path file = images.resolve(exchange.getRequestURI().getPath().substring("/images/".length()));
      if (!Files.isRegularFile(file)) {
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      } else {
        send(exchange, 200, "image/png", Files.readAllBytes(file));
      }
    });
    server.start();
    System.out.println("Wallpaper API stand-in on http://localhost:" + port + "/wallpapers");
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
