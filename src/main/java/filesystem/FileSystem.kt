/*
 * File access abstraction that returns okio sources and sinks and adds delete, move, directory,
 * existence and size calls; SYSTEM is a shared instance that callers can use directly.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.jvm.JvmField
import kotlin.jvm.Throws
import okio.Sink
import okio.Source

/**
 * 文件系统。
 */
interface FileSystem {
	/**
	 * SYSTEM is created once, when the companion is initialized.
	 */
	companion object {
		/**
		 * JvmField exposes SYSTEM to Java callers as a static field, with no getter.
		 */
		@JvmField
		val SYSTEM: SystemFileSystem = SystemFileSystem()
	}

	/**
	 * 从 [file] 读取。
	 */
	@Throws(FileNotFoundException::class)
	fun source(file: File): Source

	/**
	 * 写入 [file]。
	 */
	@Throws(FileNotFoundException::class)
	fun sink(file: File): Sink

	/**
	 * 附加到 [file]。
	 */
	@Throws(FileNotFoundException::class)
	fun appendingSink(file: File): Sink

	/**
	 * 删除 [file]。
	 */
	@Throws(IOException::class)
	fun delete(file: File)

	/**
	 * 将 [source] 重命名为 [target]。
	 */
	@Throws(IOException::class)
	fun atomicMove(source: File, target: File)

	/**
	 * 创建目录 [dir]。
	 */
	@Throws(IOException::class)
	fun createDirectory(dir: File)

	/**
	 * @return
	[file] 是否存在
	 */
	fun exists(file: File): Boolean


	/**
	 * @return
	[file] 的文件大小
	 */
	fun size(file: File): Long


}
