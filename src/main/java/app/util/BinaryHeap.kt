/*
 * Keeps M_2 nodes in a growable array ordered by compareTo, with the smallest at slot 0. add
 * places a node at the end and sifts it up. removeAt moves the last node into the freed slot and
 * sifts it up or down. swap is the only step that moves a stored node, and it rewrites both nodes'
 * l. The count is read and written only through sizeUpdater.
 */
package app.util

import X5.M_2
import X5.N_2

import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Array-backed binary min-heap; every node keeps its own index in its l field.
open class BinaryHeap {

	/**
	 * Null until the first add. Capacity starts at 4 and doubles when the count reaches it, and
	 * any slot at or beyond the count is null.
	 */
	var items: Array<M_2?>? = null

	@Volatile
	private var `_size$volatile`: Int = 0

	fun add(m: M_2) {
		m.c(this as N_2)
		var array = items
		if (array == null) {
			array = arrayOfNulls(4)
			items = array
		} else if (sizeUpdater.get(this) >= array.size) {
			array = Arrays.copyOf(array, sizeUpdater.get(this) * 2)
			items = array
		}
		val index = sizeUpdater.get(this)
		sizeUpdater.set(this, index + 1)
		array[index] = m
		m.l = index
		siftUp(index)
	}

	/**
	 * index must be in [0, count). For example, with count 5, removeAt(1) drops the count to 4 and
	 * swaps slots 1 and 4, then sifts the moved node. The node now at slot 4 is returned with l
	 * set to -1, and its slot is cleared.
	 */
	fun removeAt(index: Int): M_2 {
		var moveToIndex = index
		val array = items!!
		sizeUpdater.set(this, sizeUpdater.get(this) - 1)
		if (moveToIndex < sizeUpdater.get(this)) {
			swap(moveToIndex, sizeUpdater.get(this))
			val parentIndex = (moveToIndex - 1) / 2
			var needsSiftDown = true

			if (moveToIndex > 0) {
				val moved = array[moveToIndex]!!
				val parent = array[parentIndex]!!

				if (moved.compareTo(parent) < 0) {
					swap(moveToIndex, parentIndex)
					siftUp(parentIndex)
					needsSiftDown = false
				}
			}

			if (needsSiftDown) {
				while (true) {
					val leftChild = 2 * moveToIndex + 1
					if (leftChild >= sizeUpdater.get(this)) break

					var bestChild = leftChild
					val rightChild = bestChild + 1

					if (rightChild < sizeUpdater.get(this)) {
						val right = array[rightChild]!!
						val left = array[leftChild]!!
						if (right.compareTo(left) < 0) {
							bestChild = rightChild
						}
					}

					val current = array[moveToIndex]!!
					val bestChildVal = array[bestChild]!!

					if (current.compareTo(bestChildVal) <= 0) break

					swap(moveToIndex, bestChild)
					moveToIndex = bestChild
				}
			}
		}

		val result = array[sizeUpdater.get(this)]!!
		result.c(null)
		result.l = -1
		array[sizeUpdater.get(this)] = null
		return result
	}

	fun siftUp(index: Int) {
		var childIndex = index

		while (childIndex > 0) {
			val array = items!!
			val parentIndex = (childIndex - 1) / 2

			val parent = array[parentIndex]!!
			val child = array[childIndex]!!

			if (parent.compareTo(child) <= 0) break

			swap(childIndex, parentIndex)
			childIndex = parentIndex
		}
	}

	fun swap(a: Int, b: Int) {
		val array = items!!
		val first = array[b]!!
		val second = array[a]!!

		array[a] = first
		array[b] = second

		first.l = a
		second.l = b
	}

	companion object {
		/**
		 * The string must match the volatile property's JVM name. If the property is renamed,
		 * newUpdater fails when the companion is initialised.
		 */
		@JvmField
		val sizeUpdater: AtomicIntegerFieldUpdater<BinaryHeap> =
			AtomicIntegerFieldUpdater.newUpdater(BinaryHeap::class.java, "_size\$volatile")
	}
}
