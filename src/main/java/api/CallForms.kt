package api

/*
 * The names and argument forms the screens use for the API classes. Each hands on to the one
 * class or member that does the work: UserApi, AuthMode, ApiClient.TextRequest (JSON requests),
 * ApiClient.UploadRequest (multipart uploads), ApiException.code.
 */

typealias ApiService = UserApi
typealias AuthType = AuthMode

/** `api.TextRequest(url, api.methodPost, body = json)`: method codes as ApiClient.methodGet..methodDelete. */
fun ApiClient.TextRequest(url: String, method: Int, body: String? = null): ApiClient.TextRequest =
    TextRequest(url, method, null, body, null, 20)

fun ApiClient.Request(url: String, method: Int, body: String? = null) = TextRequest(url, method, body)
fun ApiClient.ApiRequest(url: String, method: Int, body: String? = null) = TextRequest(url, method, body)
fun ApiClient.JsonRequest(url: String, method: Int, body: String? = null) = TextRequest(url, method, body)

/** `api.UploadRequest(url)`: set part (configurePart), formFields and authMode, then execute(). */
fun ApiClient.UploadRequest(url: String): ApiClient.UploadRequest = UploadRequest(url, null, null, null, null, 30)
fun ApiClient.Request(url: String) = UploadRequest(url)
fun ApiClient.MultipartRequest(url: String) = UploadRequest(url)

val ApiClient.httpGet get() = methodGet
val ApiClient.httpPost get() = methodPost
val ApiClient.post get() = methodPost
val ApiClient.requestTypePost get() = methodPost
val ApiClient.put get() = methodPut
val ApiClient.requestTypePut get() = methodPut
val ApiClient.delete get() = methodDelete

var ApiClient.TextRequest.authType: AuthMode?
    get() = authMode
    set(value) { authMode = value }
fun ApiClient.TextRequest.send(): String? = execute()

fun ApiClient.UploadRequest.send(): String? = execute()
fun ApiClient.UploadRequest.buildBody(block: (ApiClient.UploadData) -> Unit) = configurePart(block)
fun ApiClient.UploadRequest.prepare(block: (ApiClient.UploadData) -> Unit) = configurePart(block)
var ApiClient.UploadRequest.body: ApiClient.UploadData?
    get() = part
    set(value) { part = value }
var ApiClient.UploadRequest.call: ApiClient.UploadData?
    get() = part
    set(value) { part = value }
var ApiClient.UploadRequest.params: Map<String, Int>?
    get() = formFields
    set(value) { formFields = value }

val ApiException.statusCode get() = code
