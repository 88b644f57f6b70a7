/*
 * One block table entry: offset and length locate its compressed bytes for readBlock, and size is
 * copied to currentBlockSize for block 0.
 */
package app.dict.reader;

public class BlockIndex
{
	public int offset;
	public int length;
	public int size;
}
