/*
 * Serializable error entry with string fields and optional metadata that defaults to null.
 */
package model

import kotlinx.serialization.Serializable

/**
 *错误详情
 *
 *
 * @property id 标识
 * @property status 状态
 * @property code 代码
 * @property title 标题
 * @property detail 详情
 * @property meta 元数据
 */
@Serializable
data class ErrorDetail (
	val id		: String,
	val status		: String,
	val code		: String,
	val title		: String,
	val detail		: String,
	val meta		: ErrorMeta? =null
) {
	/**
	 * toString uses the CSLErrorDetail prefix rather than the class name.
	 */
	override fun toString(): String =
		"CSLErrorDetail(id=$id, status=$status, code=$code, title=$title, detail=$detail, meta=$meta)"
}
