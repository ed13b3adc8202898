// Stands for the shrunk name of Coil's ImageLoaderFactory; b() is newImageLoader().
package q3

import coil.ImageLoader
import coil.ImageLoaderFactory

interface e_2 : ImageLoaderFactory {
    fun b(): ImageLoader

    override fun newImageLoader(): ImageLoader = b()
}
