/*
 * Base for config locations; path holds the file name subclasses pass.
 */
package app.config.path

abstract class ConfigPath constructor(
  val path: String
)
