/*
 * Holds the metadata the server reports for one resource: id, identifier, version, checksums, MIME
 * types and description.
 */
package com.belsarix.androidx.forms.data.source.network.vo

data class ServerResourceMetadata(
    val serverId: Long,
    val identifier: String?,
    val version: Int,
    val contentMD5: String?,
    val mimeType: String?,
    val generatedContentMD5: String?,
    val generatedMimeType: String?,
    val description: String?
)
