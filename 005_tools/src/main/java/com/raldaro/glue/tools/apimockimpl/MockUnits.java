/*
 * Supplies one self-contained unit: it is its own base unit and inverse and has scale 1.
 * Conversion and factoring succeed only against other MockUnits instances, while getScaleToUnits
 * returns 1 whatever unit is passed.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.UnitService;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Default implementation of {@link UnitService.Units}
 */
public class MockUnits implements UnitService.Units
{
	@Override
	public boolean canConvertTo(UnitService.Units units)
	{
		// Any MockUnits instance counts, not only this one; null fails the instanceof test and
		// gives false.
		return units instanceof MockUnits;
	}

	@Override
	public String getAbbrevation()
	{
		return "mk";
	}

	@Override
	public UnitService.Units getBaseUnit()
	{
		return this;
	}
	
	@Override
	public UnitService.Units getInverse()
	{
		return this;
	}

	@Override
	public String getNameToken()
	{
		return "mock";
	}

	@Override
	public String getPuralName()
	{
		return "mocks";
	}

	@Override
	public double getScale()
	{
		return 1.0;
	}

	@Override
	public SortedSet getScaledUnits()
	{
		SortedSet<UnitService.Units> scaledUnits = new TreeSet<UnitService.Units>();
		scaledUnits.add(this);
		return scaledUnits;
	}

	@Override
	public double getScaleToUnits(UnitService.Units units)
	{
		return 1.0;
	}

	@Override
	public String getSingularName()
	{
		return "MockUnit";
	}

	@Override
	public boolean isFactorableBy(UnitService.Units factor)
	{
		return factor instanceof MockUnits;
	}
}
