// Stand-in for the ad server behind Jon.AD_GIFT (an ad service, not rebuilt). It answers the gift
// list POST with the apps of apps.tsv in its folder (name, package, icon file; tab-separated) and
// serves those icon files, on loopback. Alone: java stubs/adserver/GiftServer.java [port]
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GiftServer {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/adserver"));
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] answer;
			try {
				if (exchange.getRequestMethod().equals("POST")) {
					String icons = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
					StringBuilder apps = new StringBuilder();
					for (String line : Files.readAllLines(new File(folder, "apps.tsv").toPath())) {
						String[] app = line.split("\t");
						apps.append(apps.length() == 0 ? "" : ",").append(String.format(
								"{\"app_name\":\"%s\",\"package_name\":\"%s\",\"icon_url\":\"%s%s\"}", app[0], app[1], icons, app[2]));
					}
					answer = String.format("{\"success\":%d,\"app_list\":[%s]}", apps.length() > 0 ? 1 : 0, apps)
							.getBytes(StandardCharsets.UTF_8);
				} else {
					answer = Files.readAllBytes(new File(folder, exchange.getRequestURI().getPath()).toPath());
				}
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
			} catch (IOException missing) {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
