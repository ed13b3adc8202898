// Stands for the element names (e) and descriptors (f) of kotlinx.serialization's SerialDescriptorImpl (internal), read through the public SerialDescriptor.
package i6

import kotlinx.serialization.descriptors.SerialDescriptor

/** The element names (SerialDescriptorImpl.elementNames), by index. */
val SerialDescriptor.e: Array<String>
    get() = Array(elementsCount) { getElementName(it) }

/** The element descriptors (SerialDescriptorImpl.elementDescriptors), by index. */
val SerialDescriptor.f: Array<SerialDescriptor>
    get() = Array(elementsCount) { getElementDescriptor(it) }
