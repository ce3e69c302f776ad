/*
 * Stand-in for the remote cut-out service (https://prodml.dexati.com/DexNewGrabcut) that
 * DripPhotoEditorActivity and SpiralEffectActivity post their photo to; that host cannot be
 * reached from here. It listens on 127.0.0.1 and answers a POST of a multipart body whose part
 * "file" holds a JPEG with a PNG mask of the same size: opaque where a pixel differs clearly from
 * the photo's border colour (the subject), clear elsewhere. Other paths, or a body without an
 * image, get an error status.
 *
 * Run alone: java -cp target/classes cutout.CutoutServer [port]   (default 8080)
 */
package cutout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class CutoutServer {

    /**
     * The path the app posts to.
     */
    public static final String PATH = "/DexNewGrabcut";

    /**
     * A pixel is the subject when its red, green and blue differ from the border colour by more
     * than this in sum.
     */
    private static final int THRESHOLD = 90;

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port (see getAddress().getPort()).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = null;
                if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals(PATH)) {
                    answer = mask(filePart(exchange));
                }
                if (answer == null) {
                    exchange.sendResponseHeaders(400, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, answer.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cut-out stand-in: http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    /**
     * The bytes of the multipart part named "file", or null if there is none.
     */
    static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // Each part starts after a delimiter line; prefixing CRLF lets the first one match too.
        byte[] text = new byte[body.length + 2];
        text[0] = '\r';
        text[1] = '\n';
        System.arraycopy(body, 0, text, 2, body.length);
        int at = indexOf(text, delimiter, 0);
        while (at >= 0) {
            int headersEnd = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(text, delimiter, at + delimiter.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(text, at, headersEnd - at, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                byte[] part = new byte[next - headersEnd - 4];
                System.arraycopy(text, headersEnd + 4, part, 0, part.length);
                return part;
            }
            at = next;
        }
        return null;
    }

    /**
     * The PNG mask of an image, or null if the bytes are not an image.
     */
    static byte[] mask(byte[] image) throws IOException {
        BufferedImage photo = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (photo == null) {
            return null;
        }
        int width = photo.getWidth();
        int height = photo.getHeight();
        // The border colour is the median, channel by channel, of the pixels on the image's edge,
        // so a subject touching the edge does not shift it.
        int n = width * height - Math.max(width - 2, 0) * Math.max(height - 2, 0);
        int[][] border = new int[3][n];
        int k = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    int rgb = photo.getRGB(x, y);
                    border[0][k] = (rgb >> 16) & 0xFF;
                    border[1][k] = (rgb >> 8) & 0xFF;
                    border[2][k++] = rgb & 0xFF;
                }
            }
        }
        for (int[] channel : border) {
            Arrays.sort(channel);
        }
        BufferedImage mask = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int rgb = photo.getRGB(x, y);
                int difference = Math.abs(((rgb >> 16) & 0xFF) - border[0][n / 2])
                        + Math.abs(((rgb >> 8) & 0xFF) - border[1][n / 2]) + Math.abs((rgb & 0xFF) - border[2][n / 2]);
                mask.setRGB(x, y, difference > THRESHOLD ? 0xFF000000 : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(mask, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
