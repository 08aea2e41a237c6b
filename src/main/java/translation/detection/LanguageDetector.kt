package translation.detection

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Client of the language detection web service. The system property standin.detect.url points it
 * at another host, such as a stand-in on this machine.
 */
object LanguageDetector {

    private var apiKey = ""

    fun setApiKey(key: String) {
        apiKey = key
    }

    /** The candidate languages of the text, best first; empty when none is found. */
    fun detect(text: String): List<Detection> {
        // Read on each call, so the property can be changed between requests.
        val url = System.getProperty("standin.detect.url", "https://ws.detectlanguage.com/0.2/detect")
        val request = Request.Builder()
            .url(url)
            .post(FormBody.Builder().add("q", text).build())
            .addHeader("Authorization", "Bearer $apiKey")
            .build()
        // A new client per call and a blocking execute. On Android this must run off the main
        // thread. The response is closed by use.
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Language detection failed: HTTP ${response.code}")
            var json = JsonParser.parseString(response.body!!.string())
            // The service wraps its list as {"data": {"detections": [...]}}
            if (json.isJsonObject) json = json.asJsonObject.getAsJsonObject("data").get("detections")
            return Gson().fromJson(json, Array<Detection>::class.java).toList()
        }
    }

    /**
     * With defaults on every parameter there is a no-argument constructor, so fields missing from
     * the JSON stay "" and 0.0.
     */
    class Detection(val language: String = "", val confidence: Double = 0.0)
}
