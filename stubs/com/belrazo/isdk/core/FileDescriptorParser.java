/*
 * Stands in for the chat engine's file-descriptor parser hook
 * (com.belrazo.isdk.core.FileDescriptorParser), which the tree lacks.
 */
package com.belrazo.isdk.core;

public interface FileDescriptorParser {
}
