package api

/*
 * The request forms the screens write, with named and default arguments (which Java constructors
 * can't take), each handing on to ApiClient.TextRequest (JSON) or ApiClient.UploadRequest
 * (multipart). A Kotlin caller imports the form it uses (import api.Request, ...). The other
 * names the screens use are members of the Java classes (ApiClient.getHttpGet.., TextRequest.send,
 * UploadRequest.buildBody.., ApiException.getStatusCode) or the aliases below.
 */

typealias ApiService = UserApi
typealias AuthType = AuthMode

/** `api.TextRequest(url, api.methodPost, body = json)`: method codes as ApiClient.methodGet..methodDelete. */
fun ApiClient.TextRequest(url: String, method: Int, body: String? = null): ApiClient.TextRequest =
    TextRequest(url, method, null, body, null, 20)

fun ApiClient.Request(url: String, method: Int, body: String? = null) = TextRequest(url, method, body)
/** `api.Request(url, method, authMode, body)`: the constructor's order without its tag and defaults. */
fun ApiClient.Request(url: String, method: Int, authMode: AuthMode?, body: String?) =
    TextRequest(url, method, body).apply { this.authMode = authMode }
fun ApiClient.ApiRequest(url: String, method: Int, body: String? = null) = TextRequest(url, method, body)
fun ApiClient.JsonRequest(url: String, method: Int, body: String? = null) = TextRequest(url, method, body)

/** `api.UploadRequest(url)`: set part (configurePart), formFields and authMode, then execute(). */
fun ApiClient.UploadRequest(url: String): ApiClient.UploadRequest = UploadRequest(url, null, null, null, null, 30)
fun ApiClient.Request(url: String) = UploadRequest(url)
fun ApiClient.MultipartRequest(url: String) = UploadRequest(url)
