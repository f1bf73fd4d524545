package app.webview.bridge

import android.webkit.WebView
import app.resources.loadResource
import app.resources.readAsString
import app.webview.injectJs
import org.json.JSONObject

internal class WebViewSignalClient(
  private val webView: WebView,
) : ResponseSender {
  private val bridgeCall =
    """
    window.bmaClient = new AndroidP2PClient();
    DefaultSignalServer.register(bmaClient);
    """.trimIndent()

  /**
   * Read once, when the client is constructed.
   */
  private val injectScript: String =
    "/inject.js".loadResource(WebViewSignalClient::class.java)
      .readAsString()

  /**
   * The injected script goes first, because bridgeCall uses AndroidP2PClient and
   * DefaultSignalServer.
   */
  private val bootstrapScript =
    """
        $injectScript
        $bridgeCall
    """.trimIndent()

  /**
   * senderId is not used here; every response goes to the single page client.
   */
  override fun respond(
    senderId: String,
    taskId: String,
    response: String,
  ) {
    // The task id and the JSON response are quoted and escaped as JavaScript string literals;
    // the response is parsed back into its value on the page.
    val injection =
      """
            bmaClient.respond(${JSONObject.quote(taskId)}, JSON.parse(${JSONObject.quote(response)}));
        """.trimIndent()

    webView.injectJs(injection)
  }

  fun getBootstrapScript(): String {
    return bootstrapScript
  }
}
