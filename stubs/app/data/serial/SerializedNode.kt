// Stands for kotlinx.serialization's ClassSerialDescriptorBuilder (a guess: the receiver of descriptor-building blocks).
package app.data.serial

typealias SerializedNode = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
