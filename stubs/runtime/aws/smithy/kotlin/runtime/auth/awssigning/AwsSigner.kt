/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.auth.awssigning

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider as CredentialsProviderType

/** Context keys that signing reads. */
object AwsSigningAttributes {
    val SigningRegion: AttributeKey<String> = AttributeKey("SigningRegion")
    val SigningService: AttributeKey<String> = AttributeKey("SigningService")
    val CredentialsProvider: AttributeKey<CredentialsProviderType> = AttributeKey("CredentialsProvider")
}

/** Signs a request with the given credentials, reading region and service from the call's context. */
interface AwsSigner {
    suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, credentials: Credentials)
}

/**
 * Writes X-Amz-Date, X-Amz-Security-Token (with a session token) and
 * "Authorization: AWS4-HMAC-SHA256 Credential=<key id>/<yyyyMMdd>/<region>/<service>/aws4_request,
 * SignedHeaders=x-amz-date, Signature=<hex>", the signature being [signature] over the request as sent.
 */
object DefaultAwsSigner : AwsSigner {
    private const val ALGORITHM = "AWS4-HMAC-SHA256"
    private val AMZ_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")

    override suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, credentials: Credentials) {
        val region = context.getOrNull(AwsSigningAttributes.SigningRegion)
            ?: throw IllegalStateException("No region to sign the request for: set the client's region")
        val service = context.getOrNull(AwsSigningAttributes.SigningService)
            ?: throw IllegalStateException("No service name to sign the request for")
        val amzDate = ZonedDateTime.now(ZoneOffset.UTC).format(AMZ_DATE)
        request.headers["X-Amz-Date"] = amzDate
        credentials.sessionToken?.let { request.headers["X-Amz-Security-Token"] = it }
        val sig = signature(
            credentials.secretAccessKey,
            amzDate,
            region,
            service,
            request.method.name,
            request.url.path.encoded.ifEmpty { "/" },
            request.url.parameters.encoded(),
            request.body.readAll() ?: ByteArray(0),
        )
        request.headers["Authorization"] = "$ALGORITHM Credential=${credentials.accessKeyId}/${scope(amzDate, region, service)}, " +
            "SignedHeaders=x-amz-date, Signature=$sig"
    }

    /**
     * The hex HMAC-SHA256 signature of a request. The key is derived from [secretAccessKey] through the date,
     * [region], [service] and "aws4_request"; the string it signs covers [method], [encodedPath] and
     * [encodedQuery] as sent, the x-amz-date header ([amzDate], yyyyMMdd'T'HHmmss'Z') and the SHA-256 of [body].
     */
    fun signature(
        secretAccessKey: String,
        amzDate: String,
        region: String,
        service: String,
        method: String,
        encodedPath: String,
        encodedQuery: String,
        body: ByteArray,
    ): String {
        val canonicalRequest = listOf(method, encodedPath, encodedQuery, "x-amz-date:$amzDate", "", "x-amz-date", hex(sha256(body)))
            .joinToString("\n")
        val stringToSign = listOf(ALGORITHM, amzDate, scope(amzDate, region, service), hex(sha256(canonicalRequest.toByteArray())))
            .joinToString("\n")
        var key = "AWS4$secretAccessKey".toByteArray()
        for (part in listOf(amzDate.take(8), region, service, "aws4_request")) key = hmac(key, part)
        return hex(hmac(key, stringToSign))
    }

    private fun scope(amzDate: String, region: String, service: String) = "${amzDate.take(8)}/$region/$service/aws4_request"

    private fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
