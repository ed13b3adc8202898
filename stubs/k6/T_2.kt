// Stands for the shrunk name of kotlinx.serialization's PluginGeneratedSerialDescriptor (not visible to Kotlin), typed as the public SerialDescriptor; its names (e) are i6's SerialDescriptor.e.
package k6

typealias T_2 = kotlinx.serialization.descriptors.SerialDescriptor
