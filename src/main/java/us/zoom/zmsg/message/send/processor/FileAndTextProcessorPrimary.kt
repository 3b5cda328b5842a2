/*
 * Adds nothing to FileAndTextProcessor; all preparation and sending is inherited unchanged.
 */
package us.zoom.zmsg.message.send.processor

import us.zoom.proguard.RequestEmitter

class FileAndTextProcessorPrimary(emitter: RequestEmitter) : FileAndTextProcessor(emitter)
