/*
 * Stand-in for the Account Access web service: an HTTP server on 127.0.0.1 that keeps applications,
 * entitlements and tags in memory, checks each request's signature and answers in restJson1.
 */
package aws.sdk.kotlin.services.accountaccess.service

import aws.smithy.kotlin.runtime.auth.awssigning.DefaultAwsSigner
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/** The settings the stand-in starts with; the README gives the defaults. */
class ServiceSettings(
    val accessKeyId: String = "AKIDEXAMPLE",
    val secretAccessKey: String = "stand-in-secret",
    val accountId: String = "123456789012",
    val settleMillis: Long = 2000L,
)

private class ServiceError(val status: Int, val type: String, message: String) : Exception(message)

private class Application(val arn: String, val instanceArn: String, val tags: MutableMap<String, String>, val createdAt: Instant)

private class Entitlement(
    val id: String,
    val applicationArn: String,
    val principal: Any?,
    val roleArn: String,
    val account: String,
    val createdAt: Instant,
)

class AccountAccessService(private val settings: ServiceSettings = ServiceSettings()) {
    private val json = JsonFactory()
    private val applications = LinkedHashMap<String, Application>()
    private val entitlements = LinkedHashMap<String, Entitlement>()
    private val issuedTokens = HashMap<String, Int>()
    private var server: HttpServer? = null

    /** Starts listening on 127.0.0.1 at [port] (0 takes a free one) and returns the port taken. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> exchange.use { respond(it) } }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun respond(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val (status, payload, errorType) = try {
            Triple(200, synchronized(this) { handle(exchange, body) }, null)
        } catch (e: ServiceError) {
            Triple(e.status, write { writeStringField("message", e.message) }, e.type)
        }
        exchange.responseHeaders.add("Content-Type", "application/json")
        errorType?.let { exchange.responseHeaders.add("X-Amzn-Errortype", it) }
        exchange.sendResponseHeaders(status, payload.size.toLong())
        exchange.responseBody.write(payload)
    }

    private fun handle(exchange: HttpExchange, body: ByteArray): ByteArray {
        val region = authenticate(exchange, body)
        val method = exchange.requestMethod
        val segments = exchange.requestURI.rawPath.trim('/').split('/').map { PercentEncoding.SmithyLabel.decode(it) }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=') to PercentEncoding.SmithyLabel.decode(it.substringAfter('=', "")) }
        val input = if (body.isEmpty()) emptyMap() else read(body)
        val label = segments.getOrNull(1)
        return when {
            segments.size == 1 && method == "POST" && segments[0] == "applications" -> createApplication(input, region)
            segments.size == 1 && method == "POST" && segments[0] == "applications-list" ->
                page("applications", applications.values.toList(), input) { writeStringField("applicationArn", it.arn); writeStringField("status", status(it)) }
            segments.size == 1 && method == "POST" && segments[0] == "entitlements" -> createEntitlement(input)
            segments.size == 1 && method == "POST" && segments[0] == "entitlements-list" -> listEntitlements(input)
            segments.size == 2 && segments[0] == "applications" && method == "GET" -> getApplication(application(label))
            segments.size == 2 && segments[0] == "applications" && method == "DELETE" -> deleteApplication(application(label))
            segments.size == 2 && segments[0] == "entitlements" && method == "GET" -> getEntitlement(entitlement(label, query))
            segments.size == 2 && segments[0] == "entitlements" && method == "DELETE" -> {
                entitlements.remove(entitlement(label, query).id)
                write { }
            }
            segments.size == 2 && segments[0] == "tags" && method == "GET" -> write { writeMap("tags", application(label).tags) }
            segments.size == 2 && segments[0] == "tags" && method == "POST" -> {
                application(label).tags.putAll(stringMap(input["tags"]))
                write { }
            }
            segments.size == 2 && segments[0] == "tags" && method == "DELETE" -> {
                val tags = application(label).tags
                query.filter { it.first == "tagKeys" }.forEach { tags.remove(it.second) }
                write { }
            }
            else -> throw ServiceError(404, "UnknownOperationException", "No operation for $method ${exchange.requestURI.rawPath}")
        }
    }

    /** Checks the Authorization header against the signer's own computation; gives the region it was signed for. */
    private fun authenticate(exchange: HttpExchange, body: ByteArray): String {
        fun deny(message: String): Nothing = throw ServiceError(403, "AccessDeniedException", message)
        val authorization = exchange.requestHeaders.getFirst("Authorization") ?: deny("The request carries no Authorization header")
        val match = AUTHORIZATION.matchEntire(authorization) ?: deny("The Authorization header is malformed")
        val (keyId, _, region, service, signature) = match.destructured
        if (keyId != settings.accessKeyId) deny("The access key id $keyId is not known")
        val amzDate = exchange.requestHeaders.getFirst("X-Amz-Date") ?: deny("The request carries no X-Amz-Date header")
        // Neither X-Amz-Date nor the date in the credential is compared with the clock here,
        // unlike AWS services, which refuse a request signed too far from the current time.
        val expected = DefaultAwsSigner.signature(
            settings.secretAccessKey,
            amzDate,
            region,
            service,
            exchange.requestMethod,
            exchange.requestURI.rawPath,
            exchange.requestURI.rawQuery.orEmpty(),
            body,
        )
        if (expected != signature) deny("The request signature does not match the one computed for it")
        return region
    }

    private fun createApplication(input: Map<String, Any?>, region: String): ByteArray {
        val instanceArn = (input["identitySource"] as? Map<*, *>)?.let { it["identityCenter"] as? Map<*, *> }?.get("instanceArn") as? String
            ?: throw ServiceError(400, "ValidationException", "identitySource.identityCenter.instanceArn is required")
        if (applications.values.any { it.instanceArn == instanceArn }) {
            throw ServiceError(409, "AlreadyCreatedException", "An application already exists for instance $instanceArn")
        }
        val arn = "arn:aws:account-access:$region:${settings.accountId}:application/app-${newId()}"
        applications[arn] = Application(arn, instanceArn, stringMap(input["tags"]).toMutableMap(), Instant.now().truncatedTo(ChronoUnit.SECONDS))
        return write { writeStringField("applicationArn", arn) }
    }

    private fun getApplication(app: Application): ByteArray = write {
        val status = status(app)
        writeStringField("createdAt", app.createdAt.toString())
        writeStringField("updatedAt", (if (status == "CREATING") app.createdAt else app.createdAt.plusMillis(settings.settleMillis)).toString())
        writeObjectFieldStart("identitySource")
        writeObjectFieldStart("identityCenter")
        writeStringField("applicationArn", app.arn)
        writeStringField("instanceArn", app.instanceArn)
        writeEndObject()
        writeEndObject()
        writeStringField("status", status)
        writeMap("tags", app.tags)
        if (status == "CREATE_FAILED") {
            writeObjectFieldStart("error")
            writeStringField("code", "INVALID_INSTANCE_ARN")
            writeStringField("message", "The instance ${app.instanceArn} is not an ARN")
            writeEndObject()
        }
    }

    private fun deleteApplication(app: Application): ByteArray {
        if (entitlements.values.any { it.applicationArn == app.arn }) {
            throw ServiceError(409, "ConflictException", "The application ${app.arn} still has entitlements")
        }
        applications.remove(app.arn)
        return write { }
    }

    private fun createEntitlement(input: Map<String, Any?>): ByteArray {
        val app = application(input["applicationArn"] as? String)
        val principalRole = (input["entitlement"] as? Map<*, *>)?.get("principalRole") as? Map<*, *>
            ?: throw ServiceError(400, "ValidationException", "entitlement.principalRole is required")
        val roleArn = principalRole["roleArn"] as? String
        val account = roleArn?.let { ROLE_ARN.matchEntire(it) }?.groupValues?.get(1)
            ?: throw ServiceError(400, "ValidationException", "roleArn must be an IAM role ARN, not $roleArn")
        val principal = principalRole["principal"]
        if (entitlements.values.any { it.applicationArn == app.arn && it.principal == principal && it.roleArn == roleArn }) {
            throw ServiceError(409, "ConflictException", "The application already has this principal and role")
        }
        val id = "ent-${newId()}"
        entitlements[id] = Entitlement(id, app.arn, principal, roleArn, account, Instant.now().truncatedTo(ChronoUnit.SECONDS))
        return write { writeStringField("entitlementId", id) }
    }

    private fun getEntitlement(entitlement: Entitlement): ByteArray = write {
        writeStringField("applicationArn", entitlement.applicationArn)
        writeStringField("createdAt", entitlement.createdAt.toString())
        writeStringField("entitlementId", entitlement.id)
        writeObjectFieldStart("entitlement")
        writeObjectFieldStart("principalRole")
        writePrincipalRole(entitlement)
        writeEndObject()
        writeEndObject()
    }

    private fun listEntitlements(input: Map<String, Any?>): ByteArray {
        val app = application(input["applicationArn"] as? String)
        val filter = input["filter"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val matching = entitlements.values.filter { e ->
            e.applicationArn == app.arn &&
                (filter["account"]?.let { it == e.account } ?: true) &&
                (filter["roleArn"]?.let { it == e.roleArn } ?: true) &&
                (filter["principal"]?.let { it == e.principal } ?: true)
        }
        return page("entitlements", matching, input) {
            writeStringField("entitlementId", it.id)
            writeObjectFieldStart("principalRole")
            writePrincipalRole(it)
            writeEndObject()
        }
    }

    private fun JsonGenerator.writePrincipalRole(entitlement: Entitlement) {
        writeStringField("account", entitlement.account)
        entitlement.principal?.let { writeFieldName("principal"); writeJson(it) }
        writeStringField("roleArn", entitlement.roleArn)
    }

    /** The list [name] with one page of [all] from the offset that nextToken stands for, each item written by [item], and the next token. */
    private fun <T> page(name: String, all: List<T>, input: Map<String, Any?>, item: JsonGenerator.(T) -> Unit): ByteArray {
        val size = (input["maxResults"] as? Number)?.toInt() ?: DEFAULT_PAGE_SIZE
        if (size < 1) throw ServiceError(400, "ValidationException", "maxResults must be at least 1")
        val from = (input["nextToken"] as? String)?.let {
            issuedTokens[it] ?: throw ServiceError(400, "ValidationException", "The nextToken was not issued by this service")
        } ?: 0
        val token = if (from + size < all.size) UUID.randomUUID().toString().also { issuedTokens[it] = from + size } else null
        return write {
            writeArrayFieldStart(name)
            all.drop(from).take(size).forEach { writeStartObject(); item(it); writeEndObject() }
            writeEndArray()
            token?.let { writeStringField("nextToken", it) }
        }
    }

    private fun application(arn: String?): Application =
        applications[arn] ?: throw ServiceError(404, "ResourceNotFoundException", "No application $arn")

    /** The entitlement [id], when it belongs to the application that the query's applicationArn names, if it names one. */
    private fun entitlement(id: String?, query: List<Pair<String, String>>): Entitlement {
        val applicationArn = query.firstOrNull { it.first == "applicationArn" }?.second
        return entitlements[id]?.takeIf { applicationArn == null || it.applicationArn == applicationArn }
            ?: throw ServiceError(404, "ResourceNotFoundException", "No entitlement $id")
    }

    private fun status(app: Application): String = when {
        Instant.now().isBefore(app.createdAt.plusMillis(settings.settleMillis)) -> "CREATING"
        app.instanceArn.startsWith("arn:") -> "ACTIVE"
        else -> "CREATE_FAILED"
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "").take(16)

    private fun stringMap(value: Any?): Map<String, String> =
        (value as? Map<*, *>)?.entries?.associate { (k, v) -> k.toString() to v.toString() } ?: emptyMap()

    private fun write(block: JsonGenerator.() -> Unit): ByteArray {
        val out = ByteArrayOutputStream()
        json.createGenerator(out).use { it.writeStartObject(); it.block(); it.writeEndObject() }
        return out.toByteArray()
    }

    private fun JsonGenerator.writeMap(name: String, map: Map<String, String>) {
        writeObjectFieldStart(name)
        map.forEach { (k, v) -> writeStringField(k, v) }
        writeEndObject()
    }

    private fun JsonGenerator.writeJson(value: Any?) {
        when (value) {
            is Map<*, *> -> { writeStartObject(); value.forEach { (k, v) -> writeFieldName(k.toString()); writeJson(v) }; writeEndObject() }
            is List<*> -> { writeStartArray(); value.forEach { writeJson(it) }; writeEndArray() }
            is String -> writeString(value)
            is Number -> writeNumber(value.toString())
            is Boolean -> writeBoolean(value)
            else -> writeNull()
        }
    }

    private fun read(body: ByteArray): Map<String, Any?> = try {
        json.createParser(body).use { parser -> parser.nextToken(); readValue(parser) as? Map<String, Any?> }
            ?: throw ServiceError(400, "SerializationException", "The body is not a JSON object")
    } catch (e: com.fasterxml.jackson.core.JsonProcessingException) {
        throw ServiceError(400, "SerializationException", "The body is not JSON: ${e.originalMessage}")
    }

    private fun readValue(parser: JsonParser): Any? = when (parser.currentToken()) {
        JsonToken.START_OBJECT -> LinkedHashMap<String, Any?>().apply {
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                val name = parser.currentName()
                parser.nextToken()
                put(name, readValue(parser))
            }
        }
        JsonToken.START_ARRAY -> ArrayList<Any?>().apply { while (parser.nextToken() != JsonToken.END_ARRAY) add(readValue(parser)) }
        JsonToken.VALUE_STRING -> parser.text
        JsonToken.VALUE_NUMBER_INT -> parser.longValue
        JsonToken.VALUE_NUMBER_FLOAT -> parser.doubleValue
        JsonToken.VALUE_TRUE -> true
        JsonToken.VALUE_FALSE -> false
        else -> null
    }

    private companion object {
        const val DEFAULT_PAGE_SIZE = 10
        /**
         * Only an Authorization header that signs x-amz-date alone is accepted here, unlike AWS
         * services under Signature Version 4, which take any list of signed headers and require
         * host among them.
         */
        val AUTHORIZATION = Regex("AWS4-HMAC-SHA256 Credential=([^/]+)/(\\d{8})/([^/]+)/([^/]+)/aws4_request, SignedHeaders=x-amz-date, Signature=([0-9a-f]+)")
        val ROLE_ARN = Regex("arn:aws:iam::(\\d{12}):role/.+")
    }
}
